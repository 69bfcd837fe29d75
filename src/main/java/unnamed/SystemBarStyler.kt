/*
 * Styles a window's system bars for a screen: decor fitting is turned off, the status bar colour
 * follows the theme, and the icon appearance is set light for a light theme through a controller
 * chosen by API level.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.Window

class SystemBarStyler(screenType: Int) : ValueHandler(screenType) {

    override fun applyWindowState(
        statusStyle: BarColors,
        navigationStyle: BarColors,
        window: Window,
        contentView: View,
        isDarkTheme: Boolean,
        isExpanded: Boolean,
    ) {
        WindowHelper.setDecorFits(window, false)
        window.setStatusBarColor(
            if (isDarkTheme) statusStyle.darkColor else statusStyle.lightColor
        )
        // The navigation bar always takes darkColor, whatever the theme.
        window.setNavigationBarColor(navigationStyle.darkColor)

        // Pick the controller implementation for the running API level
        (if (Build.VERSION.SDK_INT < 35) {
            if (Build.VERSION.SDK_INT < 30) {
                if (Build.VERSION.SDK_INT < 26) {
                    BaseController(window, InsetsWrapper(contentView))
                } else {
                    Api26Controller(window, InsetsWrapper(contentView))
                }
            } else {
                Api30Controller(window, InsetsWrapper(contentView))
            }
        } else {
            Api35Controller(window, InsetsWrapper(contentView))
        }).setAppearanceLight(!isDarkTheme)
    }

}
