package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.Flow

/** The links the app was opened with, as the order screen reads them from the hub. */
val AuthInterceptor.uriFlow: Flow<Uri?>
    get() = deepLinks

/** The hub's sign-in-again signal, as the order screen reads it. */
val AuthInterceptor.flagFlow: Flow<Boolean>
    get() = authenticated

/** The status whose orders the orders screen shows. */
typealias OrdersState = OrderStatus

