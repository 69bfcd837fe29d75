/*
 * Bundles many unrelated callbacks into one class: the constructor stores a target object and an
 * integer kind, and each interface method casts the target to the type it expects and, where one
 * method serves several uses, switches on kind. Methods such as apply, create, onApplyInsets,
 * onComplete, onFailure and markStreaming ignore kind, so they depend only on the target's type. A
 * kind paired with the wrong target fails with a ClassCastException when the callback runs, not at
 * construction. No state is kept beyond the two final fields, so one instance can be called
 * repeatedly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentResultListener;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import ua.callelix.intertop.ui.auth.SignInFragment;
import ua.callelix.intertop.ui.catalog.NavigationActivity;
import ua.callelix.intertop.ui.splash.SystemActivity;
import ua.callelix.intertop.ui.views.input.label.DefaultTextField;

public final class MultiCallback2 implements ImageSource.Listener, SwipeRefreshLayout.OnRefreshListener, OnSuccessListener, InsetsCallback, TransformFunction, SelectionBottomSheet.ContentProvider, ResultCallback, Consumer, OnFailureListener, ComponentFactory, CriticalSection, AsyncFunction, OnCompleteListener, SupportSQLiteOpenHelper.Factory {
    /**
     * Chooses the branch in methods that switch; any value other than a method's listed cases
     * takes that method's default branch.
     */
    public final int kind;
    /**
     * Receiver of every callback; its runtime type must match whatever the called method casts it
     * to.
     */
    public final Object target;

    public MultiCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kind 8 stores a mapped state on a StateHolder target; every other kind treats the target
        // as a range listener and the value as a TimeRange.
        int kind = this.kind;
        Object target;
        switch (kind) {
            case 8:
                target = this.target;
                ((StateHolder) target).state = StateMapper.map((SourceState) value);
                break;
            default:
                target = this.target;
                ((RangeSelector.Listener) target).onRangeSelected((TimeRange) value);
        }

    }

    @Override
    public final ListenableFuture apply(Object value) throws InterruptedException, ExecutionException {
        // Blocks the calling thread until the target future completes, then returns the future
        // supplied by its result; if the target failed, its ExecutionException propagates out of
        // apply.
        Future future = (ListenableFuture) this.target;
        FutureSource input = (FutureSource) value;
        Object result = future.get();
        ListenableFuture nextFuture = ((FutureSource) result).getFuture();
        return nextFuture;
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Only a non-empty name gets a helper; a null or empty name logs an error and returns
        // null, so callers receive null in that case.
        Context hostContext = (Context) this.target;
        String name = configuration.name;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        SupportSQLiteOpenHelper openHelper;
        if (name != null && name.length() != 0) {
            Context context = hostContext;
            new SupportSQLiteOpenHelper.Configuration(hostContext, name, callback, true, true);
            NoBackupOpenHelper helper = new NoBackupOpenHelper(context, name, callback, true, true);
            openHelper = helper;
        } else {
            CoroutineLogger.error("Must set a non-null database name to a configuration that uses the no backup directory.");
            openHelper = null;
        }

        return openHelper;
    }

    @Override
    public final View createContent(LayoutInflater inflater, ViewGroup container, SelectionBottomSheet sheet) {
        switch (this.kind) {
            // Kind 6 builds the profile sheet content by hand: the layout is inflated without
            // attaching it to the container, then the button is looked up inside the new root.
            case 6: {
                ProfileFragment fragment = (ProfileFragment) this.target;
                KProperty<Object>[] delegates = ProfileFragment.bindingDelegates;
                View root = inflater.inflate(2131558691, container, false);
                View button = (AppCompatButton) ViewFinder.findChildViewById(2131362199, root);
                FrameLayout layout;
                // A missing button is reported through ErrorLogger.fail and null is returned; the
                // click listener is installed only when the button exists.
                if (button == null) {
                    ErrorLogger.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362199)));
                    layout = null;
                } else {
                    layout = (FrameLayout) root;
                    button.setOnClickListener(new DispatchClickListener(20, fragment, sheet));
                }

                return layout;
            }
            default: {
                // Any other kind builds the user-edit content from its view binding.
                UserEditFragment fragment = (UserEditFragment) this.target;
                KProperty<Object>[] delegates = UserEditFragment.DELEGATED_PROPERTIES;
                UserEditBinding binding = UserEditBinding.inflate(inflater, container);
                LiveDataSource userState = fragment.getViewModel().userState;
                LifecycleOwner owner = fragment.getViewLifecycleOwner();
                DispatchFunction observer = new DispatchFunction(11, binding, fragment);
                // The observer is bound to the fragment's view lifecycle owner rather than to the
                // fragment itself.
                userState.observe(owner, new ObserverAdapter(2, observer));
                binding.actionButton.setOnClickListener(new DispatchClickListener(27, fragment, binding));
                DefaultTextField textField = binding.textField;
                textField.requestFocus();
                textField.addTextListener(new UpdateCallable(10, binding, fragment));
                LinearLayout root = binding.root;
                return root;
            }
        }
    }

    @Override
    public final Object execute() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 18 runs the pending work and returns its result; any other kind reschedules every
        // stored context and returns null.
        switch (kind) {
            case 18:
                return ((PendingWork) target).run();
            default:
                ScheduleRestorer restorer = (ScheduleRestorer) target;
                // Each loaded context is passed to the scheduler with 1 as the second argument; an
                // empty store schedules nothing.
                for (ScheduleContext scheduleContext : restorer.store.loadContexts()) {
                    restorer.scheduler.schedule(scheduleContext, 1);
                }

                return null;
        }
    }

    @Override
    public final void onRefresh() {
        // Kind 1 refreshes banners; every other kind reloads the seller's reviews.
        switch (this.kind) {
            case 1: {
                BannerFragment fragment = (BannerFragment) this.target;
                KProperty<Object>[] properties = BannerFragment.properties;
                fragment.getBinding().swipeRefresh.setRefreshing(true);
                // The content view is set to View.GONE (8) after the spinner is shown and before
                // the refresh is launched, so old banners stay hidden while loading.
                fragment.getBinding().contentView.setVisibility(8);
                BannerViewModel viewModel = (BannerViewModel) fragment.viewModelLazy.getValue();
                viewModel.launch(new RefreshBannersBlock(viewModel, null));
                break;
            }
            default: {
                SellerReviewsFragment fragment = (SellerReviewsFragment) this.target;
                SellerReviewsFragment.Companion companion = SellerReviewsFragment.companion;
                fragment.getBinding().swipeRefresh.setRefreshing(true);
                SellerEntity seller = (SellerEntity) fragment.lazySeller.getValue();
                // Reviews are loaded only when the lazily resolved seller and its id are both
                // non-null; otherwise the method ends after turning the spinner on.
                if (seller != null) {
                    String sellerId = seller.getId();
                    if (sellerId != null) {
                        CategoryViewModel viewModel = fragment.getViewModel();
                        LoadReviewsBySeller loadReviews = new LoadReviewsBySeller(null, viewModel, sellerId);
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), loadReviews);
                    }
                }
            }
        }

    }

    @Override
    public final void onImageCaptured(ImageSource source) {
        androidx.camera.core.f imageReader = (androidx.camera.core.f) this.target;
        // The increment happens while holding the target's monitor, and the source is handed on
        // only afterwards, so code synchronizing on the same object sees the updated count first.
        synchronized (imageReader.a) {
            imageReader.c++;
        }

        imageReader.j(source);
    }

    @Override
    public final WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
        InsetsObserver observer = (InsetsObserver) this.target;
        ArrayList<InsetsObserver.Listener> listeners = observer.listeners;
        WindowInsetsCompat.Impl impl = insets.impl;
        // Each side takes the larger value of the two type masks; for example top 24 from the
        // first mask and bottom 48 from the second give top 24 and bottom 48.
        Insets systemInsets = Insets.max(impl.getInsets(519), impl.getInsets(64));
        // Stable insets use the same masks but ignore visibility, so hiding the bars does not
        // change them.
        Insets stableInsets = Insets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
        // Listeners are notified only when either set differs from the stored one; the stored
        // values are updated before notifying, so a nested inset pass started by a listener sees
        // no change.
        if (!systemInsets.equals(observer.lastInsets) || !stableInsets.equals(observer.lastStableInsets)) {
            observer.lastInsets = systemInsets;
            observer.lastStableInsets = stableInsets;
            // Notify listeners in reverse registration order
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onInsetsChanged(systemInsets, stableInsets);
            }
        }

        // The insets are returned unchanged, so this callback observes them without consuming
        // them.
        return insets;
    }

    /**
     * Whatever the task's outcome, the scheduled future is cancelled with mayInterruptIfRunning
     * false, so a run already in progress is allowed to finish.
     */
    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override
    public final void onFailure(Exception exception) {
        SystemActivity activity = (SystemActivity) this.target;
        int flag = SystemActivity.DEFAULT_FLAG;
        // On any failure the error text and retry button become visible (0 is View.VISIBLE); the
        // retry listener is set before the button is shown.
        activity.getBinding().errorText.setText(activity.getString(2131951868));
        activity.getBinding().errorText.setVisibility(0);
        activity.getBinding().retryButton.setOnClickListener(new ActivityClickListener(activity, 13));
        activity.getBinding().retryButton.setVisibility(0);
    }

    @Override
    public final void onSuccess(Object result) {
        // Kinds 2 and 10 use the navigation and sign-in callbacks; every other kind uses the
        // system callback, and each forwards the result unchanged.
        switch (this.kind) {
            case 2: {
                NavigationCallback callback = (NavigationCallback) this.target;
                int defaultTab = NavigationActivity.DEFAULT_TAB;
                callback.invoke(result);
                break;
            }
            case 10: {
                SignInCallback callback = (SignInCallback) this.target;
                SignInFragment.Companion companion = SignInFragment.Companion;
                callback.invoke(result);
                break;
            }
            default: {
                SystemCallback callback = (SystemCallback) this.target;
                int flag = SystemActivity.DEFAULT_FLAG;
                callback.invoke(result);
            }
        }

    }

    @Override
    public final Object markStreaming(Object value) {
        androidx.camera.view.a streamObserver = (androidx.camera.view.a) this.target;
        // The incoming value is cast to Void and not used; the target receives STREAMING and null
        // is returned, so the chain completes with no value.
        Void ignored = (Void) value;
        streamObserver.b(PreviewView.StreamState.STREAMING);
        return null;
    }
}
