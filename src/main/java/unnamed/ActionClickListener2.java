package unnamed;

import ua.callelix.intertop.R;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final ImageHolder container;
    public final ItemAdapter navigator;
    public final String position;
    public final FavoriteBrandsViewModel viewModel;
    public final int itemPosition;



    public ActionClickListener2(FavoriteBrandsViewModel favoriteBrandsViewModel, String position, ImageHolder imageHolder, ItemAdapter itemAdapter, int itemPosition) {
        this.viewModel = favoriteBrandsViewModel;
        this.position = position;
        this.container = imageHolder;
        this.navigator = itemAdapter;
        this.itemPosition = itemPosition;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FavoriteBrandsViewModel viewModel = this.viewModel;
        ViewModelScope scope = ViewModelScopes.scopeOf(viewModel);
        CoroutineLauncher.launch(scope, new RemoveBrandSuspendLambda(viewModel, this.position, null));
        ViewUtils2Kt.animateImageChange(ViewUtils2.INSTANCE, this.container.view, R.drawable.ic_brand_heart_off);
        this.navigator.removeItem(this.itemPosition);
    }
}
