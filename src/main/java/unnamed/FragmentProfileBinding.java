/*
 * Collects the views of the profile layout into one object of final references: a FrameLayout
 * root, twenty-seven child views, and a nested ProfileHeaderBinding for the header. The inflate
 * overloads build the tree and pass its root to bind. bind fetches each child through
 * RequiredViews.find in a fixed order, binds the header's view with ProfileHeaderBinding.bind, and
 * hands everything to the constructor. bind itself holds no null checks and keeps no id of a
 * failing view, so what happens on a missing id depends on RequiredViews.find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import ua.callelix.intertop.R;

/**
 * The views of fragment_profile: the header, the user's address, e-mail and bonuses, the menu rows, the promo sections and the app's version.
 */
public final class FragmentProfileBinding implements ViewBinding {
    /**
     * Exposed as a plain View through getRoot; bind fills it by casting its argument to
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatTextView certificates;
    @NonNull
    public final AppCompatTextView refillBalance;
    @NonNull
    public final AppCompatTextView referralBenefit;
    @NonNull
    public final AppCompatTextView appVersion;
    /**
     * The binding only holds this list and sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView sectionList;
    @NonNull
    public final AppCompatTextView address;
    @NonNull
    public final AppCompatTextView addressInfo;
    @NonNull
    public final LinearLayout addressContainer;
    @NonNull
    public final AppCompatTextView emailInfo;
    @NonNull
    public final LinearLayout emailContainer;
    @NonNull
    public final AppCompatTextView emailTitle;
    @NonNull
    public final AppCompatTextView userBonusTitle;
    @NonNull
    public final LinearLayout userBonusContainer;
    @NonNull
    public final AppCompatTextView userBonus;
    @NonNull
    public final AppCompatTextView userBonusTip;
    @NonNull
    public final AppCompatTextView userBonusesTitle;
    @NonNull
    public final AppCompatTextView userBonuses;
    @NonNull
    public final AppCompatTextView userBonusesFeature;
    @NonNull
    public final AppCompatTextView orders;
    @NonNull
    public final AppCompatTextView favorites;
    @NonNull
    public final AppCompatTextView virtualCard;
    @NonNull
    public final AppCompatTextView kerBonus;
    @NonNull
    public final AppCompatTextView savingsBonus;
    @NonNull
    public final AppCompatTextView nextLevelBonus;
    @NonNull
    public final AppCompatTextView shoppingBonusTitle;
    @NonNull
    public final AppCompatRatingBar ecoRate;
    @NonNull
    public final LottieAnimationView unlockAnimation;
    /**
     * A child binding rather than a view: bind builds it from the view found under the header id,
     * so header parts are reached through this object.
     */
    @NonNull
    public final ProfileHeaderBinding header;

    /**
     * Twenty-nine parameters are assigned one to one, and many neighbours share the
     * AppCompatTextView type, so a swapped argument still compiles; bind's constructor call must
     * keep this exact order.
     */
    public FragmentProfileBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView certificates, @NonNull AppCompatTextView refillBalance, @NonNull AppCompatTextView referralBenefit, @NonNull AppCompatTextView appVersion, @NonNull RecyclerView sectionList, @NonNull AppCompatTextView address, @NonNull AppCompatTextView addressInfo, @NonNull LinearLayout addressContainer, @NonNull AppCompatTextView emailInfo, @NonNull LinearLayout emailContainer, @NonNull AppCompatTextView emailTitle, @NonNull AppCompatTextView userBonusTitle, @NonNull LinearLayout userBonusContainer, @NonNull AppCompatTextView userBonus, @NonNull AppCompatTextView userBonusTip, @NonNull AppCompatTextView userBonusesTitle, @NonNull AppCompatTextView userBonuses, @NonNull AppCompatTextView userBonusesFeature, @NonNull AppCompatTextView orders, @NonNull AppCompatTextView favorites, @NonNull AppCompatTextView virtualCard, @NonNull AppCompatTextView kerBonus, @NonNull AppCompatTextView savingsBonus, @NonNull AppCompatTextView nextLevelBonus, @NonNull AppCompatTextView shoppingBonusTitle, @NonNull AppCompatRatingBar ecoRate, @NonNull LottieAnimationView unlockAnimation, @NonNull ProfileHeaderBinding header) {
        this.root = root;
        this.certificates = certificates;
        this.refillBalance = refillBalance;
        this.referralBenefit = referralBenefit;
        this.appVersion = appVersion;
        this.sectionList = sectionList;
        this.address = address;
        this.addressInfo = addressInfo;
        this.addressContainer = addressContainer;
        this.emailInfo = emailInfo;
        this.emailContainer = emailContainer;
        this.emailTitle = emailTitle;
        this.userBonusTitle = userBonusTitle;
        this.userBonusContainer = userBonusContainer;
        this.userBonus = userBonus;
        this.userBonusTip = userBonusTip;
        this.userBonusesTitle = userBonusesTitle;
        this.userBonuses = userBonuses;
        this.userBonusesFeature = userBonusesFeature;
        this.orders = orders;
        this.favorites = favorites;
        this.virtualCard = virtualCard;
        this.kerBonus = kerBonus;
        this.savingsBonus = savingsBonus;
        this.nextLevelBonus = nextLevelBonus;
        this.shoppingBonusTitle = shoppingBonusTitle;
        this.ecoRate = ecoRate;
        this.unlockAnimation = unlockAnimation;
        this.header = header;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent carries no annotation and must be non-null when attachToParent is true, because
     * addView is called on it below.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the layout's own root,
        // which bind then requires to be a FrameLayout.
        View view = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view) {
        // Lookups run in this order, and bind passes each result on without a null check, so the
        // constructor receives whatever RequiredViews.find returns.
        AppCompatTextView certificates = RequiredViews.find(R.id.certificates, view);
        AppCompatTextView refillBalance = RequiredViews.find(R.id.refillBalance, view);
        AppCompatTextView referralBenefit = RequiredViews.find(R.id.referralBenefit, view);
        AppCompatTextView appVersion = RequiredViews.find(R.id.appVersion, view);
        RecyclerView sectionList = RequiredViews.find(R.id.sectionList, view);
        AppCompatTextView address = RequiredViews.find(R.id.address, view);
        AppCompatTextView addressInfo = RequiredViews.find(R.id.addressInfo, view);
        LinearLayout addressContainer = RequiredViews.find(R.id.addressContainer, view);
        AppCompatTextView emailInfo = RequiredViews.find(R.id.emailInfo, view);
        LinearLayout emailContainer = RequiredViews.find(R.id.emailContainer, view);
        AppCompatTextView emailTitle = RequiredViews.find(R.id.emailTitle, view);
        AppCompatTextView userBonusTitle = RequiredViews.find(R.id.userBonusTitle, view);
        LinearLayout userBonusContainer = RequiredViews.find(R.id.userBonusContainer, view);
        AppCompatTextView userBonus = RequiredViews.find(R.id.userBonus, view);
        AppCompatTextView userBonusTip = RequiredViews.find(R.id.userBonusTip, view);
        AppCompatTextView userBonusesTitle = RequiredViews.find(R.id.userBonusesTitle, view);
        AppCompatTextView userBonuses = RequiredViews.find(R.id.userBonuses, view);
        AppCompatTextView userBonusesFeature = RequiredViews.find(R.id.userBonusesFeature, view);
        AppCompatTextView orders = RequiredViews.find(R.id.orders, view);
        AppCompatTextView favorites = RequiredViews.find(R.id.favorites, view);
        AppCompatTextView virtualCard = RequiredViews.find(R.id.virtualCard, view);
        AppCompatTextView kerBonus = RequiredViews.find(R.id.kerBonus, view);
        AppCompatTextView savingsBonus = RequiredViews.find(R.id.savingsBonus, view);
        AppCompatTextView nextLevelBonus = RequiredViews.find(R.id.nextLevelBonus, view);
        AppCompatTextView shoppingBonusTitle = RequiredViews.find(R.id.shoppingBonusTitle, view);
        AppCompatRatingBar ecoRate = RequiredViews.find(R.id.ecoRate, view);
        LottieAnimationView unlockAnimation = RequiredViews.find(R.id.unlockAnimation, view);
        // The header is found after every other lookup, and ProfileHeaderBinding.bind receives the
        // found header view, not the profile root.
        ProfileHeaderBinding header = ProfileHeaderBinding.bind(RequiredViews.find(R.id.header, view));
        // The FrameLayout cast runs only after every lookup and the header bind; a root of another
        // type throws ClassCastException at this point.
        return new FragmentProfileBinding((FrameLayout) view, certificates, refillBalance, referralBenefit, appVersion, sectionList, address, addressInfo, addressContainer, emailInfo, emailContainer, emailTitle, userBonusTitle, userBonusContainer, userBonus, userBonusTip, userBonusesTitle, userBonuses, userBonusesFeature, orders, favorites, virtualCard, kerBonus, savingsBonus, nextLevelBonus, shoppingBonusTitle, ecoRate, unlockAnimation, header);
    }

    /**
     * Declared to return View although the field is a FrameLayout, so callers that need
     * FrameLayout methods use root directly.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
