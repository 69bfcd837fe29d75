/*
 * Reacts to values observed by the navigation screen, and the type fixed at construction decides
 * how each value is read: an auth request, a product-not-found dialog, an app update prompt, a
 * product card to open, or a finance status string. Each branch casts the raw value to the type it
 * expects, so a handler must only observe a source of that type. Null or false values are ignored
 * in every branch except type 2, whose cast needs a non-null update. Branches act through the
 * activity, its view model and its preferences.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.FieldNamingPolicy
import kotlin.reflect.KClass
import ua.callelix.intertop.ui.auth.AuthActivity
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.NavigationActivity

/** Handles the values observed by [NavigationActivity]; [type] selects the handling. */
class NavigationEventHandler(
    @JvmField val activity: NavigationActivity,
    @JvmField val type: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val requested = value as Boolean?
                if (requested == true) {
                    activity.viewModel.errorEvent.post(false)
                    activity.authLauncher.launch(Intent(activity, AuthActivity::class.java))
                    // The transition is applied right after launching, so it animates the auth
                    // screen's entry.
                    activity.overridePendingTransition(R.anim.pick_up, R.anim.hold)
                }
                return Unit
            }
            1 -> {
                val show = value as Boolean?
                if (show == true) {
                    // 8 is View.GONE, so the loading view is hidden and takes no space.
                    activity.binding.loadingView.visibility = 8
                    // This activity's observers are detached from both product events before their
                    // values are reset.
                    activity.viewModel.productLoadingEvent.detach(activity)
                    activity.viewModel.productEvent.detach(activity)
                    activity.viewModel.productLoadingEvent.set(null)
                    activity.viewModel.productEvent.set(false)
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(activity.getString(R.string.product_not_found_message)).setPositiveButton(R.string.dialog_ok, DialogClickListener(0))
                    val dialog = builder.create()
                    dialog.setOnShowListener(DialogShowListener(activity, dialog))
                    dialog.show()
                }
                return Unit
            }
            2 -> {
                val update = value as UpdateInfo
                // Showing a dialog fragment after the state is saved would throw, so the prompt is
                // skipped while finishing or once state is saved.
                if (!activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
                    val versionCode = update.versionCode
                    // Any status other than 2 leaves the update silent.
                    if (update.status == 2) {
                        val preferences = activity.viewModel.preferences.prefs
                        // The type is fixed to Int, so only the getInt branch runs and a missing
                        // key reads as -1.
                        val valueType: KClass<*> = Int::class
                        val lastNotified: Int? = when (valueType) {
                            String::class -> preferences.getString("last_notified_version_code", null) as Int?
                            Int::class -> preferences.getInt("last_notified_version_code", -1)
                            Boolean::class -> preferences.getBoolean("last_notified_version_code", false) as Int?
                            Float::class -> preferences.getFloat("last_notified_version_code", -1.0f) as Int?
                            Long::class -> preferences.getLong("last_notified_version_code", -1L) as Int?
                            JsonPreferenceValue::class -> {
                                val json = preferences.getString("last_notified_version_code", null)
                                val builder = JsonMapperBuilder()
                                builder.fieldNaming = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
                                CommonUtils.fromJson(JsonPreferenceValue::class.java, builder.build(), json) as Int?
                            }
                            else -> {
                                TodoUtils.notImplemented("Not yet implemented")
                                return
                            }
                        }
                        // With nothing stored, -1 differs from a version code of 42, so the dialog
                        // shows; once 42 is stored under this key, the same update is not prompted
                        // again.
                        if (lastNotified == null || lastNotified != versionCode) {
                            InfoDialog.newInstance(
                                activity.getString(R.string.update_available_title),
                                activity.getString(R.string.update_available_message),
                                DialogButtons(
                                    DialogButton(activity.getString(R.string.update_now), NavigationActionHandler(activity, 1), 2),
                                    DialogButton(activity.getString(R.string.update_later), null, 6),
                                ),
                                VersionNotifiedListener(activity, versionCode),
                            ).show(activity.supportFragmentManager, null)
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val product = value as ProductCard?
                if (product != null) {
                    val details = product.item
                    if (details != null) {
                        activity.openProductInfo(details, null)
                    }
                }
                return Unit
            }
            else -> {
                val status = value as String?
                if (status != null) {
                    when (status) {
                        "waitForFinance" -> {
                            val view: LottieAnimationView? = activity.findViewById(R.id.welcomeAnimation)
                            // The view may be absent from the current layout, so it is hidden only
                            // if found.
                            view?.visibility = 8
                        }
                        "enable" -> {
                            // Each navigating status clears the ability status before opening its
                            // target.
                            activity.viewModel.setTopIntertopAbilityStatus(null)
                            activity.openPendingTopIntertop()
                        }
                        "noBonusCard" -> {
                            activity.viewModel.setTopIntertopAbilityStatus(null)
                            activity.openProfileSection("get_bonus_card_click")
                        }
                        "notAuthorized" -> {
                            // Finance auth is marked pending before the status is cleared and the
                            // auth screen is opened.
                            activity.viewModel.preferences.setFinanceAuthPending(true)
                            activity.viewModel.setTopIntertopAbilityStatus(null)
                            activity.openAuth(762)
                        }
                        else -> {
                        }
                    }
                }
                return Unit
            }
        }
    }
}
