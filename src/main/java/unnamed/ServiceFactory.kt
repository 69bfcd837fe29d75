/*
 * Packs many two-argument lambdas into one class, with kind, fixed at construction, choosing which
 * body invoke runs. Kinds 0, 1 and 15 and the else branch act as fold steps over coroutine context
 * elements; kinds 3 to 13 build objects from a Koin Scope for dependency definitions; the
 * remaining kinds compare values or return Unit. Every branch casts its arguments unchecked, so
 * passing the wrong types for a kind throws ClassCastException. Several Scope branches resolve
 * further dependencies from the scope, so those must be registered before the definition is first
 * requested.
 */
package unnamed

import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadContextElement
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import ua.callelix.intertop.R
import ua.callelix.intertop.data.db.EncryptedIntertopDatabase
import ua.callelix.intertop.data.network.authApi
import ua.callelix.intertop.data.network.buildClient
import ua.callelix.intertop.data.network.buildRetrofit
import ua.callelix.intertop.data.network.cartApi
import ua.callelix.intertop.data.network.communicationApi
import ua.callelix.intertop.data.network.productApi
import ua.callelix.intertop.data.network.promoCodeApi
import ua.callelix.intertop.ui.catalog.profile.orders.detail.OrderDetailsTotalPriceView
import ua.callelix.intertop.ui.product.views.SizeLayout
import java.security.KeyStore
import kotlin.coroutines.CoroutineContext

class ServiceFactory : Function2<Any?, Any?, Any?> {
    /**
     * Any value other than 0 to 18 falls through to the else branch.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Joins elements with a comma: starting from an empty string, elements A then B give
            // "A" and then "A, B", with no leading separator.
            0 -> {
                var acc = p1 as String
                var element = p2 as CoroutineContext.Element
                if (acc.length == 0) return element.toString()
                return acc + ", " + element
            }
            // Yields false only while the accumulator is false and the element is not a Job, so
            // once any Job has been met the result stays true.
            1 -> {
                var folded = p1 as Boolean
                var element = p2 as CoroutineContext.Element?
                if (!folded && element !is Job) return false
                return true
            }
            // Compares with equals after a null check, so two nulls count as equal.
            2 -> {
                return p1 == p2
            }
            // Starts the AppsFlyer SDK with the developer key from resources and a
            // ConversionListener, then hands the SDK, the Android context and the UserDetailsStore
            // from the scope to AppsFlyerTracker.
            3 -> {
                var scope = p1 as Scope
                var parameters = p2 as ParametersHolder
                var context = scope.androidContext()
                var context1 = scope.androidContext()
                var instance = AppsFlyerLib.getInstance()
                var cl = ConversionListener()
                var key = context1.getString(R.string.appsflyer_dev_key)
                // The SDK has to be initialised before start is called.
                instance.init(key, cl, context1)
                instance.start(context1)
                AppsFlyerProperties.getInstance().getString("AppUserId")
                var userDetailsStore = scope.get<UserDetailsStore>(
                    UserDetailsStore::class,
                    null,
                    null
                )
                return AppsFlyerTracker(
                    context,
                    instance,
                    userDetailsStore
                )
            }
            // Returns the search history DAO of the encrypted database, which must already be
            // defined in the scope.
            4 -> {
                var scope = p1 as Scope
                var parameters = p2 as ParametersHolder
                var database = scope.get<EncryptedIntertopDatabase>(
                    EncryptedIntertopDatabase::class,
                    null,
                    null
                )
                return database.getSearchHistoryDao()
            }
            // The API branches each resolve Retrofit from the scope, so one must be
            // registered there.
            5 -> {
                var scope = p1 as Scope
                var parameters = p2 as ParametersHolder
                return authApi(
                    scope.get<Retrofit>(
                        Retrofit::class,
                        null,
                        null
                    )
                )
            }
            6 -> {
                var scope = p1 as Scope
                var parameters = p2 as ParametersHolder
                return productApi(
                    scope.get<Retrofit>(
                        Retrofit::class,
                        null,
                        null
                    )
                )
            }
            7 -> {
                var scope = p1 as Scope
                var parameters = p2 as ParametersHolder
                return cartApi(
                    scope.get<Retrofit>(
                        Retrofit::class,
                        null,
                        null
                    )
                )
            }
            // Builds the HTTP client from the app context plus the UserDetailsStore, Navigator and
            // DeviceIdProvider taken from the scope, then wraps it in a Retrofit, the type that
            // the API branches resolve.
            8 -> {
                var scope = p1 as Scope
                var parameters = p2 as ParametersHolder
                var context2 = scope.androidContext()
                var client =
                    buildClient(context2,
                        scope.get<UserDetailsStore>(
                            UserDetailsStore::class,
                            null,
                            null
                        ),
                        scope.get<Navigator>(
                            Navigator::class,
                            null,
                            null
                        ),
                        scope.get<DeviceIdProvider>(
                            DeviceIdProvider::class,
                            null,
                            null
                        )
                    )
                return buildRetrofit(client)
            }
            9 -> {
                var scope = p1 as Scope
                var parameters = p2 as ParametersHolder
                return communicationApi(
                    scope.get<Retrofit>(
                        Retrofit::class,
                        null,
                        null
                    )
                )
            }
            10 -> {
                var scope = p1 as Scope
                var parameters = p2 as ParametersHolder
                return promoCodeApi(
                    scope.get<Retrofit>(
                        Retrofit::class,
                        null,
                        null
                    )
                )
            }
            // Creates a push token provider bound to the application context.
            11 -> {
                var scope = p1 as Scope
                var parameters = p2 as ParametersHolder
                var context3 = scope.androidContext()
                return PushTokenProvider(context3)
            }
            12 -> {
                var scope = p1 as Scope
                var parameters = p2 as ParametersHolder
                var keyStore = KeyStore.getInstance("AndroidKeyStore")
                // Loading with a null parameter initialises the Android keystore; querying it
                // before load throws KeyStoreException.
                keyStore.load(null)
                return keyStore
            }
            // Returns the IO dispatcher regardless of its arguments.
            13 -> {
                var scope = p1 as Scope
                var parameters = p2 as ParametersHolder
                // Reading the holder first makes sure its class is initialized.
                var defaultDispatcher = Dispatchers.Default
                return Dispatchers.IO
            }
            // Kinds 14, 16, 17 and 18 only cast their arguments and return Unit, with 14, 16 and
            // 17 also reading a default constant first; a wrong argument type still throws.
            14 -> {
                var currency = p1 as String
                var productId = p2 as String
                var defaultValue = OrderDetailsTotalPriceView.DEFAULT_VALUE
                return Unit
            }
            // Counts the elements: folding from 0 over three elements gives 3.
            15 -> {
                var acc = p1 as Int
                var element = p2 as CoroutineContext.Element?
                return acc.plus(1)
            }
            16 -> {
                var itemId = p1 as String
                var isSizeAvailable = p2 as Boolean
                var defaultSizeIndex = SizeLayout.DEFAULT_SIZE_INDEX
                return Unit
            }
            17 -> {
                var position = p1 as ProductPosition
                var forLandingPage = p2 as Boolean
                var defaultSizeIndex = SizeLayout.DEFAULT_SIZE_INDEX
                return Unit
            }
            18 -> {
                var extra = p1 as String?
                var eventName = p2 as String?
                return Unit
            }
            else -> {
                // Keeps the first ThreadContextElement met: once the accumulator is non-null it is
                // returned unchanged, so folding from null over A, T1, T2 gives T1, and with no
                // such element the result stays null.
                var acc = p1 as ThreadContextElement<*>?
                var element = p2 as CoroutineContext.Element?
                var found: ThreadContextElement<*>? = null
                if (acc != null) {
                    found = acc
                } else if (element is ThreadContextElement<*>) {
                    found = element
                }
                return found
            }
        }
    }
}
