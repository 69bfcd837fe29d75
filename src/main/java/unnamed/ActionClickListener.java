/*
 * Routes a click on the bonus-card creation screen to one of two actions, chosen by the id fixed
 * at construction. Id 0 reads the input field's raw text and starts a coroutine in the view
 * model's scope to submit it. Any other id shows a dialog built from two string resources.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Only 0 is matched explicitly; every other value falls through
     * to the dialog branch.
     */
    public final int id;
    public final CreateBonusCardFragment fragment;

    public ActionClickListener(CreateBonusCardFragment createBonusCardFragment, int i) {
        this.id = i;
        this.fragment = createBonusCardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        CreateBonusCardFragment createBonusCardFragment = this.fragment;
        switch (i) {
            case 0:
                DelegatedProperty<Object>[] delegates = CreateBonusCardFragment.delegates;
                CreateBonusCardViewModel viewModel = createBonusCardFragment.getViewModel();
                String rawTextSave = createBonusCardFragment.getBinding().input.getRawTextSave();
                // launch returns at once, so onClick ends before the submission finishes, and the
                // coroutine runs in the view model's scope rather than the view's.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), new SetUserPhoneCoroutine2(viewModel, rawTextSave, null));
                break;
            default:
                DelegatedProperty<Object>[] delegates2 = CreateBonusCardFragment.delegates;
                // requireContext throws if the fragment is not attached, so this branch assumes
                // the click arrives while it still is.
                String string = createBonusCardFragment.requireContext().getString(2131951851);
                String string2 = createBonusCardFragment.requireContext().getString(2131951850);
                createBonusCardFragment.showDialog(string, string2);
                break;
        }
    }
}
