/*
 * Click handler for the profile screen, where actionId, fixed at construction, chooses the action.
 * The actions are signing in, opening one of the legal links, showing a warning sheet, logging
 * out, opening the bonus-card level page, or opening support or orders. Every action runs through
 * the fragment, its view model or its adapter. Ids 6 and 9 do the same thing. Id 8, like any id
 * with no case, opens the returning link.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.auth.AuthActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int actionId;
    public final ProfileFragment fragment;

    public MenuClickListener(ProfileFragment profileFragment, int id) {
        this.actionId = id;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View v) {
        ProfileFragment fragment = this.fragment;
        switch (this.actionId) {
            case 0:
                // Sign-in is started through the fragment's activity launcher, so the fragment
                // receives the result.
                fragment.activityLauncher.launch(new Intent(fragment.requireContext(), AuthActivity.class));
                break;
            case 1: {
                PropertyRef<Object>[] properties = ProfileFragment.bindingDelegates;
                fragment.openLink(LegalLink.SECURITY);
                break;
            }
            case 2: {
                PropertyRef<Object>[] properties = ProfileFragment.bindingDelegates;
                fragment.openLink(LegalLink.PARTNER_SHIP);
                break;
            }
            case 3: {
                PropertyRef<Object>[] properties = ProfileFragment.bindingDelegates;
                ((SelectionBottomSheet.Companion) null).newInstance(fragment.getString(R.string.custom_country_warning_title),
                        fragment.getString(R.string.custom_country_warning_message), null, null,
                        new MultiCallback2(fragment, 6), 28).show(fragment.getChildFragmentManager(), null);
                break;
            }
            case 4: {
                PropertyRef<Object>[] properties = ProfileFragment.bindingDelegates;
                // Logout happens before the adapter reset.
                fragment.getViewModel().session.logout();
                fragment.getAdapter().reset();
                break;
            }
            case 5: {
                PropertyRef<Object>[] properties = ProfileFragment.bindingDelegates;
                BonusCard value = fragment.getViewModel().bonusCard.getValue();
                LevelEntity level;
                LevelItem current;
                ItemActionEntity action;
                // The action is found by walking bonus card, level, current item and action, and
                // any null link yields no action. With no action, the click does nothing.
                if (value != null && (level = value.getLevel()) != null && (current = level.getCurrent()) != null) {
                    action = current.getAction();
                } else {
                    action = null;
                }
                if (action != null) {
                    String language = fragment.getViewModel().preferences.getLanguage();
                    String token = fragment.getViewModel().preferences.getToken();
                    // A missing token becomes an empty string, so the URL still ends in "?token="
                    // with an empty value and not the text "null".
                    if (token == null) {
                        token = "";
                    }
                    String url = StringBuilders.of("https://api3.shop.example/api/mobile/v3/", language, "/",
                            action.getPath(), "?token=").append(token).toString();
                    CatalogView adapter = fragment.getAdapter();
                    String label = action.getLabel();
                    // A null label is replaced with an empty string before the page is opened.
                    if (label == null) {
                        label = "";
                    }
                    adapter.openWebPage(url, label, null);
                }
                break;
            }
            case 6: {
                PropertyRef<Object>[] properties = ProfileFragment.bindingDelegates;
                fragment.getAdapter().openSupport();
                break;
            }
            case 7: {
                PropertyRef<Object>[] properties = ProfileFragment.bindingDelegates;
                fragment.getAdapter().openOrders();
                break;
            }
            case 9: {
                PropertyRef<Object>[] properties = ProfileFragment.bindingDelegates;
                fragment.getAdapter().openSupport();
                break;
            }
            default: {
                PropertyRef<Object>[] properties = ProfileFragment.bindingDelegates;
                fragment.openLink(LegalLink.RETURNING);
                break;
            }
        }
    }
}
