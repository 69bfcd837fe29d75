/*
 * Runs one of fourteen small tasks on a single target object. The integer action code given at
 * construction picks the task, and it also decides what type the target is cast to, so a
 * mismatched pair fails with ClassCastException when run. Most branches make one call. The
 * persisting, scrolling, surface-release and marked-value branches read or change shared state of
 * their target, as noted at each case. Any Throwable, including a checked one such as
 * InterruptedException from the thread join, is rethrown unchanged through rethrow.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AFLogger;
import com.appsflyer.internal.AFd1nSDK;
import com.appsflyer.internal.AFj1mSDK;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

import ua.callelix.intertop.ui.product.views.SizeLayout;

public final class ActionRunnable implements Runnable {

    /**
     * Object the action works on; its runtime type must match the case that action selects.
     */
    public final Object target;
    /**
     * Selects the switch case in run; 0 to 12 each have their own case, and every other value
     * falls to the default branch.
     */
    public final int action;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    public final void run() {
        try {
            Object targetObj = this.target;
            switch (this.action) {
                case 0: {
                    ((DeferredTask.Callback) targetObj).onRun();
                    return;
                }
                case 1: {
                    PersistedStringQueue queue = (PersistedStringQueue) targetObj;
                    // Holding the items lock keeps other code that locks on it from changing the
                    // collection while it is iterated and joined.
                    synchronized (queue.items) {
                        SharedPreferences.Editor editor = queue.preferences.edit();
                        // Every item is followed by the separator, including the last one: items
                        // "a" and "b" with separator "," are stored as "a,b,".
                        StringBuilder sb = new StringBuilder();
                        for (String item : queue.items) {
                            sb.append(item);
                            sb.append(queue.separator);
                        }
                        // commit writes synchronously on this thread, still inside the lock, so
                        // the stored string matches the items seen during the loop.
                        editor.putString(queue.key, sb.toString()).commit();
                    }
                    return;
                }
                case 2: {
                    SizeLayout sizeLayout = (SizeLayout) targetObj;
                    SizeLayoutBinding binding = sizeLayout.binding;
                    ViewGroup container = binding.sizesContainer;
                    int childCount = container.getChildCount();
                    // Only the first selected child is centred; if no child is selected, the
                    // scroll position is left unchanged.
                    for (int i = 0; i < childCount; i++) {
                        View childView = container.getChildAt(i);
                        if (childView.isSelected()) {
                            Context context = sizeLayout.getContext();
                            int screenWidth = ContextHelper.getScreenBounds(context).width();
                            int halfScreenWidth = screenWidth / 2;
                            int selectedViewWidth = childView.getWidth();
                            int halfSelectedViewWidth = selectedViewWidth / 2;
                            int right = childView.getRight();
                            int offsetX = right - halfSelectedViewWidth;
                            // Scrolls so the child's centre lines up with the screen centre: a
                            // screen 1080 wide, a child right edge of 700 and a width of 200 give
                            // a centre of 600 and a scrollX of 600 - 540 = 60.
                            int scrollX = offsetX - halfScreenWidth;
                            binding.scrollView.scrollTo(scrollX, 0);
                            return;
                        }
                    }
                    return;
                }
                case 3: {
                    SurfaceTextureHolder holder = (SurfaceTextureHolder) targetObj;
                    Surface surface = holder.surface;
                    // Listeners are told only when a Surface exists, and before it and its texture
                    // are released, so they can stop drawing into it first.
                    if (surface != null) {
                        for (SurfaceTextureHolder.Listener listener : holder.listeners) {
                            listener.onSurfaceDestroyed();
                        }
                    }
                    SurfaceTexture surfaceTexture = holder.surfaceTexture;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    // Clearing both fields makes a second run skip the listeners and both
                    // releases.
                    holder.surfaceTexture = null;
                    holder.surface = null;
                    return;
                }
                case 4: {
                    LayoutController layoutController = (LayoutController) targetObj;
                    // The finished check keeps finish from being called twice on the same
                    // controller.
                    if (!layoutController.finished) {
                        layoutController.finish();
                    }
                    return;
                }
                case 5: {
                    ((SurfaceRequestHandle) targetObj).surfaceFuture.cancel(true);
                    return;
                }
                case 6: {
                    HandlerThread realHandlerThread = (HandlerThread) targetObj;
                    // quit stops the looper; join then waits at most one second for the thread to
                    // end, and an interrupt during the wait surfaces as InterruptedException
                    // through rethrow.
                    realHandlerThread.quit();
                    realHandlerThread.join(1000L);
                    return;
                }
                case 7: {
                    ((Toolbar) targetObj).collapseActionView();
                    return;
                }
                case 8: {
                    MarkedValueWriter writer = (MarkedValueWriter) targetObj;
                    boolean pending;
                    String value;
                    // The mark is read and cleared under the lock, so of two concurrent runs only
                    // one sees it set and writes the value.
                    synchronized (writer.markedValue) {
                        pending = false;
                        if (writer.markedValue.isMarked()) {
                            value = writer.markedValue.getReference();
                            writer.markedValue.set(value, false);
                            pending = true;
                        } else {
                            value = null;
                        }
                    }
                    // The store write happens outside the lock; when nothing was marked, no write
                    // is made.
                    if (pending) {
                        writer.store.write(writer.key, value);
                    }
                    return;
                }
                case 9: {
                    View view = (View) targetObj;
                    InputMethodManager imm = ContextUtils.getSystemService(view.getContext(), InputMethodManager.class);
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT, which asks for the keyboard
                    // without an explicit request from the user.
                    imm.showSoftInput(view, 1);
                    return;
                }
                case 10: {
                    ((AtomicBoolean) targetObj).set(true);
                    return;
                }
                case 11: {
                    AFLogger.b((Function1) targetObj);
                    return;
                }
                case 12: {
                    ((AFd1nSDK) targetObj).getMediationNetwork();
                    return;
                }
                // Any action outside 0 to 12 lands here, so the target must then be of this type.
                default: {
                    AFj1mSDK aFj1mSdk = (AFj1mSDK) targetObj;
                    AFj1mSDK.c(aFj1mSdk);
                    return;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked throwable can leave run
     * without being declared, and the unchecked cast leaves the throwable itself unchanged. The
     * return type only lets the caller write throw; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
