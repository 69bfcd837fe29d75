/*
 * One callback class serves five NavigationActivity reactions, chosen by kind. Kind 0 updates the
 * cart badge from an item count, and kind 1 handles a reset by selecting the first tab and zeroing
 * the badge. Kind 2 registers a push token with AppsFlyer and the view model, kind 3 routes
 * deep-link URIs, and any other kind handles a welcome message string. Each branch casts its
 * argument to the type it expects, so the kind must match what the caller passes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.appsflyer.AppsFlyerLib;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.catalog.NavigationActivity;

public final class NavigationCallback implements Function1<Object, Unit> {
    /**
     * Values above 3 all take the default welcome-message branch.
     */
    public final int kind;
    public final NavigationActivity activity;

    public NavigationCallback(NavigationActivity navigationActivity, int i) {
        this.kind = i;
        this.activity = navigationActivity;
    }

    @Override
    public final Unit invoke(Object obj) {
        NavigationActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                // A null count leaves the badge as it was.
                if (num != null) {
                    BottomNavigationView bottomNavigationView = activity.getBinding().bottomNavigation;
                    // Looks up or creates the badge of the cart item; later counts reuse it.
                    BadgeDrawable badge = bottomNavigationView.getOrCreateBadge(R.id.cart);
                    if (num.intValue() > 0) {
                        badge.setBackgroundColor(ContextCompat.getColor(activity, R.color.yourcart_text_color));
                        badge.setVisible(true);
                        badge.setNumber(Math.max(0, num.intValue()));
                    } else {
                        // A count of zero or less hides the badge and clears its number.
                        badge.setVisible(false);
                        badge.clearNumber();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Boolean bool = (Boolean) obj;
                if (bool != null && bool.booleanValue()) {
                    // The reset event is set to null first, then tab 0 is selected.
                    activity.getViewModel().getResetEvent().set(null);
                    activity.selectTab(0);
                    // Reuses the kind 0 branch with a count of 0, which hides the cart badge.
                    new NavigationCallback(activity, 0).invoke(0);
                }
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                AppsFlyerLib instance = AppsFlyerLib.getInstance();
                Context applicationContext = activity.getApplicationContext();
                // AppsFlyer always receives the raw token, whatever the notification setting.
                instance.updateServerUninstallToken(applicationContext, str);
                Context applicationContext2 = activity.getApplicationContext();
                // With notifications disabled, the view model gets an empty token instead. For
                // example, token "abc" becomes "".
                if (!ContextHelper.hasNotificationsEnabled(applicationContext2)) {
                    str = "";
                }
                NavigationViewModel viewModel = activity.getViewModel();
                // Launches the token update as a coroutine in the view model's own scope.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), new UpdatePushTokenJob(viewModel, str, null));
                return Unit.INSTANCE;
            case 3:
                Uri uri = (Uri) obj;
                String path;
                // The prefix test is case-sensitive. For "/subscribe/topintertop" links, the id
                // parameter, or "" if absent, is stored as the pending id.
                if (uri != null && (path = uri.getPath()) != null
                        && StringsKt.startsWith(path, "/subscribe/topintertop", false)) {
                    String queryParameter = uri.getQueryParameter("id");
                    if (queryParameter == null) {
                        queryParameter = "";
                    }
                    activity.getViewModel().preferences.setPendingId(queryParameter);
                    NavigationViewModel bonusViewModel = activity.getViewModel();
                    MutableEvent<String> popupType = bonusViewModel.getWebTokenEvent();
                    SystemSettingsStore preferences = bonusViewModel.preferences;
                    // The posted popup type is "notAuthorized" for a signed-out user, "enable"
                    // when the bonus card string is non-empty, and otherwise "noBonusCard".
                    if (preferences.isAuthorized()) {
                        if (preferences.getBonusCard().length() > 0) {
                            popupType.post("enable");
                        } else {
                            popupType.post("noBonusCard");
                        }
                    } else {
                        popupType.post("notAuthorized");
                    }
                } else if (uri != null) {
                    String certificatesPath = uri.getPath();
                    // For "/buy/certificates" links, the id and data parameters each default to
                    // "". Any other path, or a null URI, does nothing.
                    if (certificatesPath != null && StringsKt.startsWith(certificatesPath, "/buy/certificates", false)) {
                        String queryParameter2 = uri.getQueryParameter("id");
                        if (queryParameter2 == null) {
                            queryParameter2 = "";
                        }
                        String queryParameter3 = uri.getQueryParameter("data");
                        if (queryParameter3 == null) {
                            queryParameter3 = "";
                        }
                        activity.getViewModel().preferences.setPendingId(queryParameter2);
                        SharedPreferences sharedPreferences = activity.getViewModel().preferences.getSharedPreferences();
                        // The data is stored under "digital_product_data" before
                        // openPendingTopIntertop is called.
                        PrefsUtils.putString(sharedPreferences, "digital_product_data", queryParameter3);
                        activity.openPendingTopIntertop();
                    }
                }
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                View lottieView = (LottieAnimationView) activity.findViewById(R.id.welcomeAnimation);
                if (lottieView != null) {
                    // 8 is View.GONE, which removes the welcome animation from layout.
                    lottieView.setVisibility(8);
                }
                // A blank message (empty or only whitespace) selects tab 2. Any other text is
                // shown as a short toast.
                if (StringsKt.isBlank(str2)) {
                    activity.selectTab(2);
                } else {
                    Toast.makeText((Context) activity, (CharSequence) str2, Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
        }
    }
}
