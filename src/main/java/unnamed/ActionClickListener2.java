/*
 * Click handler for one favorite-brand row. On click it asks the view model to remove the brand
 * under the UNOBSERVABLE tab key, animates the row's remove button to the heart-off drawable, and
 * then removes the item at the stored index from the adapter. All inputs are captured at
 * construction and never change.
 */
package unnamed;

import ua.callelix.intertop.R;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final ItemFavoriteBrandBinding container;
    public final FavoriteBrandsAdapter navigator;
    public final String position;
    public final FavoriteBrandsViewModel viewModel;
    public final int itemPosition;



    public ActionClickListener2(FavoriteBrandsViewModel favoriteBrandsViewModel, String position, ItemFavoriteBrandBinding imageHolder, FavoriteBrandsAdapter itemAdapter, int itemPosition) {
        this.viewModel = favoriteBrandsViewModel;
        this.position = position;
        this.container = imageHolder;
        this.navigator = itemAdapter;
        this.itemPosition = itemPosition;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FavoriteBrandsViewModel viewModel = this.viewModel;
        viewModel.removeBrand(TabKind.UNOBSERVABLE.getKey(), this.position);
        ViewUtils2Kt.animateImageChange(ViewUtils2.INSTANCE, this.container.removeButton, R.drawable.ic_brand_heart_off);
        // The index is fixed when the listener is built, so it must still match this row when the
        // click arrives.
        this.navigator.removeItem(this.itemPosition);
    }
}
