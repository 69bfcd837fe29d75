package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.appsflyer.AppsFlyerLib;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.catalog.NavigationActivity;

/**
 * A single callback serves several observers of the activity, chosen by kind. 0 is the cart count,
 * 1 is a reset flag, 2 is a push token, 3 is a deep-link Uri, and any other value is a message
 * string.
 */
public final class NavigationCallback implements Function1 {
    public final int kind;
    public final NavigationActivity activity;

    /**
     * The kind must match the value type its observer delivers, because each branch casts obj
     * without a check.
     */
    public NavigationCallback(NavigationActivity navigationActivity, int i) {
        this.kind = i;
        this.activity = navigationActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        NavigationActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                // A null count leaves the badge as it was.
                if (num != null) {
                    NavigationBarLayout bottomNavigationView = activity.getBinding().content.bottomNavigation;
                    // Looks up or creates the badge of the cart item
                    SparseArray<CountBadge> badges = bottomNavigationView.badges;
                    CountBadge badge = badges.get(R.id.cart);
                    if (badge == null) {
                        Context context = bottomNavigationView.getContext();
                        badge = new CountBadge(context, null);
                        // The badge is cached under the cart id, so later counts reuse and update
                        // the same badge.
                        badges.put(R.id.cart, badge);
                    }
                    TextMeasureHelper textHelper = badge.textHelper;
                    BadgeConfig badgeState = badge.state;
                    BadgedItemView cartItemView = null;
                    BarItemView[] itemViews = bottomNavigationView.itemViews;
                    if (itemViews != null) {
                        int length = itemViews.length;
                        // If no item view has the cart id, the badge is still updated but attached
                        // to nothing.
                        for (int i = 0; i < length; i++) {
                            BarItemView itemView = itemViews[i];
                            if (itemView instanceof BadgedItemView && ((BadgedItemView) itemView).getId() == R.id.cart) {
                                cartItemView = (BadgedItemView) itemView;
                                break;
                            }
                        }
                    }
                    if (cartItemView != null) {
                        cartItemView.setBadge(badge);
                    }
                    if (num.intValue() > 0) {
                        int color = ColorResources.getColor(activity, R.color.yourcart_text_color);
                        BadgeConfig.Settings currentSettings = badgeState.currentSettings;
                        BadgeConfig.Settings overridingSettings = badgeState.overridingSettings;
                        // Current and overriding settings get the same color, so the two copies
                        // never disagree.
                        currentSettings.backgroundColor = color;
                        overridingSettings.backgroundColor = color;
                        ColorStateList colors = ColorStateList.valueOf(badgeState.overridingSettings.backgroundColor);
                        ShapeBackground background = badge.background;
                        // This compares references. The fill is set and the badge redrawn only
                        // when a different ColorStateList instance arrives.
                        if (background.drawableState.fillColor != colors) {
                            background.setFillColor(colors);
                            badge.invalidateSelf();
                        }
                        badgeState.currentSettings.visible = Boolean.TRUE;
                        overridingSettings.visible = Boolean.TRUE;
                        badge.setVisible(Boolean.TRUE, false);
                        int max = Math.max(0, num.intValue());
                        // Re-measuring happens only when the count actually changes, so repeated
                        // emissions of the same count cost nothing.
                        if (overridingSettings.number != max) {
                            badgeState.currentSettings.number = max;
                            overridingSettings.number = max;
                            // When the badge has text set, the number does not drive its size, so
                            // no re-measure is needed.
                            if (!badgeState.hasText()) {
                                textHelper.textWidthDirty = true;
                                badge.refreshShape();
                                badge.refreshBounds();
                                badge.invalidateSelf();
                            }
                        }
                    } else {
                        // A count of zero or less hides the badge and stores -1 as its number.
                        badgeState.currentSettings.visible = Boolean.FALSE;
                        badgeState.overridingSettings.visible = Boolean.FALSE;
                        badge.setVisible(Boolean.FALSE, false);
                        BadgeConfig.Settings hiddenSettings = badgeState.overridingSettings;
                        if (hiddenSettings.number != -1) {
                            badgeState.currentSettings.number = -1;
                            hiddenSettings.number = -1;
                            if (!badgeState.hasText()) {
                                textHelper.textWidthDirty = true;
                                badge.refreshShape();
                                badge.refreshBounds();
                                badge.invalidateSelf();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Boolean bool = (Boolean) obj;
                // A null or false value is ignored. Only true resets the state, selects the first
                // tab and clears the badge count.
                if (bool != null && bool.booleanValue()) {
                    activity.getViewModel().resetEvent.emit(null);
                    activity.selectTab(0);
                    activity.setBadgeCount(0);
                }
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                AppsFlyerLib instance = AppsFlyerLib.getInstance();
                Context applicationContext = activity.getApplicationContext();
                // AppsFlyer always receives the real token. Only the copy sent through the view
                // model is blanked when pushes are not allowed.
                instance.updateServerUninstallToken(applicationContext, str);
                Context applicationContext2 = activity.getApplicationContext();
                if (!ContextHelper.isPushAllowed(applicationContext2)) {
                    str = "";
                }
                NavigationViewModel viewModel = activity.getViewModel();
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), new UpdatePushTokenJob(viewModel, str, null));
                return Unit.INSTANCE;
            case 3:
                Uri uri = (Uri) obj;
                String path;
                // The subscribe path is checked before the certificates path. A Uri that matches
                // neither is ignored.
                if (uri != null && (path = uri.getPath()) != null
                        && kotlin.text.c.l(path, "/subscribe/topintertop", false)) {
                    String queryParameter = uri.getQueryParameter("id");
                    if (queryParameter == null) {
                        // A missing id is stored as an empty string, never as null.
                        queryParameter = "";
                    }
                    activity.getViewModel().preferences.setPendingId(queryParameter);
                    NavigationViewModel bonusViewModel = activity.getViewModel();
                    MutableEvent popupType = bonusViewModel.bonusCardPopupType;
                    UserPreferences preferences = bonusViewModel.preferences;
                    // The popup type is "notAuthorized" without login, "noBonusCard" when logged
                    // in with an empty card, and "enable" otherwise.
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
                    if (certificatesPath != null && kotlin.text.c.l(certificatesPath, "/buy/certificates", false)) {
                        String queryParameter2 = uri.getQueryParameter("id");
                        if (queryParameter2 == null) {
                            queryParameter2 = "";
                        }
                        String queryParameter3 = uri.getQueryParameter("data");
                        if (queryParameter3 == null) {
                            queryParameter3 = "";
                        }
                        // Both the id and the data are saved before restorePendingData runs.
                        activity.getViewModel().preferences.setPendingId(queryParameter2);
                        SharedPreferences sharedPreferences = activity.getViewModel().preferences.sharedPreferences;
                        PreferenceUtils.putString(sharedPreferences, "digital_product_data", queryParameter3);
                        activity.restorePendingData();
                    }
                }
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                View lottieView = (LottieAnimationView) activity.findViewById(R.id.lottieSnackBar);
                // The Lottie view may be absent from the current layout.
                if (lottieView != null) {
                    // 8 is View.GONE.
                    lottieView.setVisibility(8);
                }
                // A message that passes StringsKt.z switches to tab 2. Any other message is shown
                // as a short toast.
                if (StringsKt.z(str2)) {
                    activity.selectTab(2);
                } else {
                    Toast.makeText((Context) activity, (CharSequence) str2, Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
        }
    }
}
