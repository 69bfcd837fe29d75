/*
 * Gathers the views of the product info layout, from the back and favorite image views and the
 * title text through the scroll container and the product sections from gallery to badges, into
 * one object. The inflate overloads build the tree and delegate to bind, which searches for
 * twenty-two children in a fixed order, with each search nested inside the success of the one
 * before. If every search succeeds, the root and all children go to the constructor. The first
 * failure skips the remaining searches and falls through to a single error report. The root is
 * kept private and is reached only through getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.ui.product.views.AddToCartButtonLayout;
import ua.callelix.intertop.ui.product.views.AgreementsDataLayout;
import ua.callelix.intertop.ui.product.views.BonusesLayout;
import ua.callelix.intertop.ui.product.views.BrandBlockLayout;
import ua.callelix.intertop.ui.product.views.DescriptionLayout;
import ua.callelix.intertop.ui.product.views.BadgesLayout;
import ua.callelix.intertop.ui.product.views.ColorsLayout;
import ua.callelix.intertop.ui.product.views.AdditionalServicesLayout;
import ua.callelix.intertop.ui.product.views.LooksLayout;
import ua.callelix.intertop.ui.product.views.AdditionalItemsLayout;
import ua.callelix.intertop.ui.product.views.RecommendationLayout;
import ua.callelix.intertop.ui.product.views.GalleryLayout;
import ua.callelix.intertop.ui.product.views.InstallmentPaymentsLayout;
import ua.callelix.intertop.ui.product.views.MainInfoLayout;
import ua.callelix.intertop.ui.product.views.SellerLayout;
import ua.callelix.intertop.ui.product.views.SizeLayout;
import ua.callelix.intertop.ui.product.views.SpecificationLayout;

import ua.callelix.intertop.R;

/**
 * Holds the views of one layout inflation; every field is non-null and fixed at construction.
 */
public final class FragmentProductInfoBinding implements ViewBinding {
    @NonNull
    public final AddToCartButtonLayout addToCartButton;
    @NonNull
    public final AgreementsDataLayout agreements;
    /**
     * Shares its type with favoriteButton, so the compiler would not catch the two being swapped
     * in the constructor call; bind passes back first and favoriteButton third.
     */
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final BonusesLayout bonuses;
    @NonNull
    public final BrandBlockLayout brandBlock;
    @NonNull
    public final DescriptionLayout descriptionBlock;
    @NonNull
    public final AppCompatImageView favoriteButton;
    @NonNull
    public final GalleryLayout gallery;
    @NonNull
    public final ColorsLayout colors;
    @NonNull
    public final AdditionalServicesLayout additionalServices;
    @NonNull
    public final LooksLayout looks;
    @NonNull
    public final AdditionalItemsLayout additionalItems;
    @NonNull
    public final RecommendationLayout recommendations;
    @NonNull
    public final BadgesLayout badges;
    @NonNull
    public final InstallmentPaymentsLayout installments;
    @NonNull
    public final MainInfoLayout mainInfo;
    @NonNull
    public final ProgressBar progressView;
    /**
     * Unlike every other field this one is private, so callers reach the root only through
     * getRoot; bind fills it by casting the view it was handed.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * bind only checks that each lookup returned non-null; it does not check whether the sections
     * are nested inside this scroll container.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SellerLayout seller;
    @NonNull
    public final SizeLayout sizeLayout;
    @NonNull
    public final SpecificationLayout specifications;
    @NonNull
    public final AppCompatTextView toolbarTitle;

    /**
     * Parameter order follows bind's lookup order, not the field declaration order. Each argument
     * goes to the field of the same name, so reordering fields is harmless, but a reordered
     * parameter list must be matched in bind's constructor call.
     */
    public FragmentProductInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatImageView favoriteButton, @NonNull NestedScrollView scrollView, @NonNull GalleryLayout gallery, @NonNull MainInfoLayout mainInfo, @NonNull BonusesLayout bonuses, @NonNull SizeLayout sizeLayout, @NonNull InstallmentPaymentsLayout installments, @NonNull SellerLayout seller, @NonNull DescriptionLayout descriptionBlock, @NonNull SpecificationLayout specifications, @NonNull BrandBlockLayout brandBlock, @NonNull AgreementsDataLayout agreements, @NonNull AddToCartButtonLayout addToCartButton, @NonNull ProgressBar progressView, @NonNull ColorsLayout colors, @NonNull AdditionalServicesLayout additionalServices, @NonNull LooksLayout looks, @NonNull AdditionalItemsLayout additionalItems, @NonNull RecommendationLayout recommendations, @NonNull BadgesLayout badges) {
        this.rootView = rootView;
        this.back = back;
        this.toolbarTitle = toolbarTitle;
        this.favoriteButton = favoriteButton;
        this.scrollView = scrollView;
        this.gallery = gallery;
        this.mainInfo = mainInfo;
        this.bonuses = bonuses;
        this.sizeLayout = sizeLayout;
        this.installments = installments;
        this.seller = seller;
        this.descriptionBlock = descriptionBlock;
        this.specifications = specifications;
        this.brandBlock = brandBlock;
        this.agreements = agreements;
        this.addToCartButton = addToCartButton;
        this.progressView = progressView;
        this.colors = colors;
        this.additionalServices = additionalServices;
        this.looks = looks;
        this.additionalItems = additionalItems;
        this.recommendations = recommendations;
        this.badges = badges;
    }

    /**
     * No parent and no attaching, so the returned root has no parent until the caller adds it.
     */
    @NonNull
    public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup carries no annotation and may be null only when attachToParent is false, because
     * addView is called on it when that flag is true.
     */
    @NonNull
    public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the layout's own root rather than
        // viewGroup; bind needs that root, and attaching, when asked for, happens just after.
        View inflate = layoutInflater.inflate(R.layout.fragment_product_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup runs only if the previous one returned non-null, so at most one missing view is
     * reported and no later id is searched after a miss.
     */
    @NonNull
    public static FragmentProductInfoBinding bind(@NonNull View view) {
        // i is assigned before each search, so when the nesting unwinds after a null result it
        // still holds the id of the view that was not found.
        int i = R.id.back;
        // Each result is cast to its field's type; an id that belongs to a view of another type
        // throws ClassCastException here and never reaches the missing-view report.
        AppCompatImageView back = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (back != null) {
            i = R.id.toolbarTitle;
            AppCompatTextView toolbarTitle = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (toolbarTitle != null) {
                i = R.id.favoriteButton;
                AppCompatImageView favoriteButton = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
                if (favoriteButton != null) {
                    i = R.id.scrollView;
                    NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(i, view);
                    if (scrollView != null) {
                        // From here on the lookups are the product sections. Each nested level
                        // adds one more required view, so removing any one of them from the layout
                        // makes every bind fail at that level.
                        i = R.id.gallery;
                        GalleryLayout gallery = (GalleryLayout) ViewFinder.findChildViewById(i, view);
                        if (gallery != null) {
                            i = R.id.mainInfo;
                            MainInfoLayout mainInfo = (MainInfoLayout) ViewFinder.findChildViewById(i, view);
                            if (mainInfo != null) {
                                i = R.id.bonuses;
                                BonusesLayout bonuses = (BonusesLayout) ViewFinder.findChildViewById(i, view);
                                if (bonuses != null) {
                                    i = R.id.sizeLayout;
                                    SizeLayout sizeLayout = (SizeLayout) ViewFinder.findChildViewById(i, view);
                                    if (sizeLayout != null) {
                                        i = R.id.installments;
                                        InstallmentPaymentsLayout installments = (InstallmentPaymentsLayout) ViewFinder.findChildViewById(i, view);
                                        if (installments != null) {
                                            i = R.id.seller;
                                            SellerLayout seller = (SellerLayout) ViewFinder.findChildViewById(i, view);
                                            if (seller != null) {
                                                i = R.id.descriptionBlock;
                                                DescriptionLayout descriptionBlock = (DescriptionLayout) ViewFinder.findChildViewById(i, view);
                                                if (descriptionBlock != null) {
                                                    i = R.id.specifications;
                                                    SpecificationLayout specifications = (SpecificationLayout) ViewFinder.findChildViewById(i, view);
                                                    if (specifications != null) {
                                                        i = R.id.brandBlock;
                                                        BrandBlockLayout brandBlock = (BrandBlockLayout) ViewFinder.findChildViewById(i, view);
                                                        if (brandBlock != null) {
                                                            i = R.id.agreements;
                                                            AgreementsDataLayout agreements = (AgreementsDataLayout) ViewFinder.findChildViewById(i, view);
                                                            if (agreements != null) {
                                                                i = R.id.addToCartButton;
                                                                AddToCartButtonLayout addToCartButton = (AddToCartButtonLayout) ViewFinder.findChildViewById(i, view);
                                                                if (addToCartButton != null) {
                                                                    i = R.id.progressView;
                                                                    ProgressBar progressView = (ProgressBar) ViewFinder.findChildViewById(i, view);
                                                                    if (progressView != null) {
                                                                        // colors, additionalServices, looks,
                                                                        // additionalItems, recommendations and badges are
                                                                        // searched last, after progressView, and their
                                                                        // constructor arguments follow the same order.
                                                                        i = R.id.colors;
                                                                        ColorsLayout colors = (ColorsLayout) ViewFinder.findChildViewById(i, view);
                                                                        if (colors != null) {
                                                                            i = R.id.additionalServices;
                                                                            AdditionalServicesLayout additionalServices = (AdditionalServicesLayout) ViewFinder.findChildViewById(i, view);
                                                                            if (additionalServices != null) {
                                                                                i = R.id.looks;
                                                                                LooksLayout looks = (LooksLayout) ViewFinder.findChildViewById(i, view);
                                                                                if (looks != null) {
                                                                                    i = R.id.additionalItems;
                                                                                    AdditionalItemsLayout additionalItems = (AdditionalItemsLayout) ViewFinder.findChildViewById(i, view);
                                                                                    if (additionalItems != null) {
                                                                                        i = R.id.recommendations;
                                                                                        RecommendationLayout recommendations = (RecommendationLayout) ViewFinder.findChildViewById(i, view);
                                                                                        if (recommendations != null) {
                                                                                            i = R.id.badges;
                                                                                            BadgesLayout badges = (BadgesLayout) ViewFinder.findChildViewById(i, view);
                                                                                            if (badges != null) {
                                                                                                // Reached only when all twenty-two lookups succeed;
                                                                                                // the root cast requires the given view to be a
                                                                                                // ConstraintLayout, and any other type throws
                                                                                                // ClassCastException here.
                                                                                                return new FragmentProductInfoBinding((ConstraintLayout) view, back, toolbarTitle, favoriteButton, scrollView, gallery, mainInfo, bonuses, sizeLayout, installments, seller, descriptionBlock, specifications, brandBlock, agreements, addToCartButton, progressView, colors, additionalServices, looks, additionalItems, recommendations, badges);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check as the nested ifs close without returning. For example, if
        // gallery is absent, i was last set to R.id.gallery, so that resource name is in the
        // message and nothing after gallery is searched. The method returns null once
        // ErrorLogger.fail returns.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Returns the private root, which is the same view bind was given.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
