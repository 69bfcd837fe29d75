/*
 * Pairs a CircularProgressButton with a mutable ButtonState that starts at BEFORE_DRAW.
 */
package unnamed

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

class LoadingButtonState(val button: CircularProgressButton) {

    var state: ButtonState =
        ButtonState.BEFORE_DRAW
}
