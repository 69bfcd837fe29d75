/*
 * Handles clicks for a sign-up fragment in one of two modes, picked by the id passed in. Id 0
 * navigates back through the fragment's router. Any other id hides the keyboard, launches a
 * sign-up submission block in the view model's coroutine scope and observes that submission's
 * result with the fragment's view lifecycle owner. Each result is handed to a SignUpFragmentAction
 * built with code 3.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ua.callelix.intertop.ui.auth.SignUpFragment;
import ua.callelix.intertop.ui.auth.SignUpFragment.ObserverAdapter;

public final class AuthClickListener2 implements View.OnClickListener {
    public final int id;
    public final SignUpFragment fragment;

    public AuthClickListener2(SignUpFragment signUpFragment, int i) {
        this.id = i;
        this.fragment = signUpFragment;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        SignUpFragment fragment = this.fragment;
        // Only id 0 navigates back; every other id submits.
        switch (id) {
            case 0:
                {
                    SignUpFragment.Companion companion = SignUpFragment.Companion;
                    fragment.getRouter().navigateBack();
                    return;
                }
            default:
                {
                    SignUpFragment.Companion companion = SignUpFragment.Companion;
                    FragmentActivity activity = fragment.requireActivity();
                    activity.getClass();
                    AppUtils.hideKeyboard(activity);
                    SignUpViewModel viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    // A new result holder is made on every click and shared with the launched
                    // block, so repeated clicks start separate submissions, each with its own
                    // observer.
                    ResultLiveData result = new ResultLiveData<>();
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), new SubmitSignUpBlock(viewModel, result, null));
                    LifecycleOwnerHandle viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    SignUpFragmentAction action = new SignUpFragmentAction(fragment, 3);
                    result.observe(viewLifecycleOwner, new ObserverAdapter(action));
                    return;
                }
        }
    }
}
