/*
 * Packs many small lazy value factories into one Function0, where the selector fixed at
 * construction picks which branch invoke() runs and the target is cast to the type that branch
 * expects. Most branches read a fragment's argument Bundle and fall back to a default, or return
 * the hosting activity cast to a callback interface. Others read injected providers, hide an
 * overlay, or build a camera exposure map. The selector and target must be paired correctly or the
 * cast fails with a ClassCastException. Nothing is cached here, so each invoke() computes its
 * value again.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.callelix.intertop.ui.auth.PasswordFragment;
import ua.callelix.intertop.ui.auth.RestorePasswordFragment;
import ua.callelix.intertop.ui.auth.SignInFragment;
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeDialogFragment;

public final class DispatchingSupplier implements Function0 {
    /**
     * Branch key read by invoke(); it is fixed for the life of the instance.
     */
    public final int selector;
    /**
     * Receiver for the chosen branch; its runtime type must match what that selector's case casts
     * it to.
     */
    public final Object target;

    /**
     * Takes the target first and the selector second, the reverse of the field order.
     */
    public DispatchingSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        // Shared fallback for the string-argument cases, replaced only when the Bundle holds a
        // non-null value.
        Object empty = "";
        // Fallback for the cases that may return null, such as a missing temp token or payment
        // arguments.
        Object nullValue = null;
        Object target = this.target;
        // Each selector produces one lazily computed value for its target.
        switch (selector) {
            case 0:
                // requireActivity() throws if the fragment is not attached, so this branch must
                // only run while it is.
                return (ActivityHost) ((HostFragment) target).requireActivity();
            case 1: {
                ListingFragment.Companion companion = ListingFragment.COMPANION;
                BaseBundle arguments = ((ListingFragment) target).getArguments();
                if (arguments != null) {
                    // A missing Bundle or a missing key both give "", so the caller never receives
                    // null.
                    String string = arguments.getString("listing_view_model_id");
                    if (string != null) empty = string;
                }
                return empty;
            }
            case 2: {
                LoyaltyProgramFragment.Companion companion =
                        LoyaltyProgramFragment.Companion;
                return (ActivityHost) ((LoyaltyProgramFragment) target).requireActivity();
            }
            case 3: {
                DelegatedProperty<Object>[] viewBindingProperties = MyIntertopFragment.viewBindingProperties;
                return (ActivityHost) ((MyIntertopFragment) target).requireActivity();
            }
            case 4: {
                MysteryBoxFragment.Companion companion = MysteryBoxFragment.companion;
                return (ActivityHost) ((MysteryBoxFragment) target).requireActivity();
            }
            case 5:
                return ((ViewModelOwner) target).new Inner();
            case 6: {
                CartFragment2.Companion companion = CartFragment2.companion;
                return (ActivityHost) ((CartFragment2) target).requireActivity();
            }
            case 7: {
                PasswordFragment.Companion companion = PasswordFragment.Companion;
                BaseBundle arguments = ((PasswordFragment) target).getArguments();
                // Unlike the other string cases, this one returns null when there are no arguments
                // or no "temp_token" key.
                return arguments != null ? arguments.getString("temp_token") : nullValue;
            }
            case 8: {
                PaymentTypesFragment.Companion2 companion = PaymentTypesFragment.Companion;
                Bundle arguments = ((PaymentTypesFragment) target).getArguments();
                if (arguments != null) {
                    Parcelable parcelable;
                    // From API 33 on, the typed compat helper reads the parcelable, while older
                    // releases use the untyped getParcelable.
                    if (Build.VERSION.SDK_INT >= 33) {
                        parcelable = (Parcelable) BundleUtils.getParcelableCompat(arguments);
                    } else {
                        Parcelable stored = arguments.getParcelable("payments");
                        // A stored value of any other type becomes null instead of failing the
                        // cast on the next line.
                        if (!(stored instanceof PaymentsArgs)) {
                            stored = null;
                        }
                        parcelable = (PaymentsArgs) stored;
                    }
                    nullValue = (PaymentsArgs) parcelable;
                }
                return nullValue;
            }
            case 9: {
                BaseBundle arguments = ((BarcodeDialogFragment) target).getArguments();
                // With no arguments at all the result is false; a Bundle without the key also
                // gives false through getBoolean's default.
                return arguments != null ? arguments.getBoolean("button") : false;
            }
            case 10:
                ((ItemViewHolder2) target).binding.overlay.setVisibility(8);
                return Unit.INSTANCE;
            case 11: {
                FlowViewModel flowViewModel = (FlowViewModel) target;
                return ArrayUtils.create(flowViewModel, (TypeDescriptor[]) flowViewModel.descriptors.getValue());
            }
            case 12:
                return ((ProcessDetails) ((StateHolder2) target).details.getValue()).processName;
            case 13:
                return (ActivityHost) ((ProfileTopFragment) target).requireActivity();
            case 14: {
                PageFragment.Companion companion = PageFragment.companion;
                return (ChatActions) ((PageFragment) target).requireActivity();
            }
            case 15: {
                ReferralFragment.Companion companion = ReferralFragment.companion;
                BaseBundle arguments = ((ReferralFragment) target).getArguments();
                if (arguments != null) {
                    String string = arguments.getString("page_id");
                    if (string != null) {
                        return string;
                    }
                }
                // With no "page_id" the result is "barker", not the empty string the other string
                // cases use.
                return "barker";
            }
            case 16: {
                RestorePasswordFragment.Companion companion = RestorePasswordFragment.Companion;
                BaseBundle arguments = ((RestorePasswordFragment) target).getArguments();
                if (arguments != null) {
                    String string = arguments.getString("user_email");
                    if (string != null) empty = string;
                }
                return empty;
            }
            case 17: {
                GenderFragment.Companion companion = GenderFragment.companion;
                BaseBundle arguments = ((GenderFragment) target).getArguments();
                if (arguments != null) {
                    nullValue = arguments.getString("arg_gender");
                }
                // Both a missing Bundle and a null "arg_gender" end up as "".
                return nullValue != null ? nullValue : empty;
            }
            case 18:
                // Returns the target itself, so the lazy value is the paging source that was
                // passed in.
                return (ProductSearchPagingSource) target;
            case 20: {
                SellerPageFragment.Companion2 companion = SellerPageFragment.companion;
                return (ActivityHost) ((SellerPageFragment) target).requireActivity();
            }
            case 22:
                return (ActivityHost) ((ShoppingTopFragment) target).requireActivity();
            case 23: {
                SignInFragment.Companion companion = SignInFragment.Companion;
                return (AuthActionListener) ((SignInFragment) target).requireActivity();
            }
            case 24: {
                SimpleListingFragment.Companion companion = SimpleListingFragment.Companion;
                BaseBundle arguments = ((SimpleListingFragment) target).getArguments();
                if (arguments != null) {
                    String string = arguments.getString("url_path");
                    if (string != null) empty = string;
                }
                return empty;
            }
            case 25:
                return (ServiceProvider) ((ProviderHolder) target).provider.get();
            case 26:
                return (DataResult) ((DataHolder) target).provider.get();
            case 27: {
                SurfaceSetMapper mapper = (SurfaceSetMapper) target;
                // A LinkedHashMap keeps the surfaces in the order the source map iterates them.
                Map map = new LinkedHashMap();
                Iterator iterator =
                        ((Map) mapper.surfaceMap.get()).entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    CaptureResult2.Key key = (CaptureResult2.Key) entry.getKey();
                    DeferrableSurface surface = (DeferrableSurface) entry.getValue();
                    // Surfaces whose key has no registry entry are left out, so the result can be
                    // smaller than the source map or empty.
                    CaptureResult2 captureResult = mapper.getCache().getRegistry().find(key);
                    if (captureResult != null) {
                        int exposure = captureResult.exposure;
                        map.put(surface, new ExposureValue(exposure));
                    }
                }
                // The map is handed back through the read-only wrapper, so callers see a view they
                // cannot change.
                return MapUtils.toReadOnlyMap(map);
            }
            case 28:
                // Returns this quirk from the camera's quirk set; the result may be null if the
                // camera does not report it.
                return ((CameraHolder) target).camera.getQuirks().get(UltraWideFlashCaptureUnderexposureQuirk.class);
            default: {
                // Any selector without its own case, such as 19 or 21, lands here and treats the
                // target as a WebViewFragment.
                WebViewFragment.Factory factory = WebViewFragment.Companion;
                BaseBundle arguments = ((WebViewFragment) target).getArguments();
                if (arguments != null) {
                    nullValue = arguments.getString("title_text");
                }
                return nullValue != null ? nullValue : "";
            }
        }
    }
}
