/*
 * Supplies a value on demand, and the constructor's kind chooses which case invoke runs, each
 * casting target to its own type. The cases pick a camera frame-rate range, read fragment
 * arguments with fallbacks, cast a fragment's host activity, fetch from providers, register a
 * listener, refresh a cart screen, or ping a connection. The kind and target must be paired as the
 * switch expects, or the cast throws ClassCastException. Every kind outside 0 through 28 runs the
 * default branch.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.animation.AnimationUtils;

import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.callelix.intertop.data.db.EncryptedIntertopDatabase_Impl;
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel;

public final class ConfigSupplier implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The quirk argument is not stored; this constructor always selects case 0.
     */
    public ConfigSupplier(CameraInfo target, AeFpsRangeLegacyQuirk quirk) {
        this.kind = 0;
        this.target = target;
    }

    public ConfigSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object baseString;
        Object result;
        switch (this.kind) {
            case 0:
                // Case 0 scales each bound of 1000 or more down by 1000, then keeps the range with
                // upper bound exactly 30 and the smallest lower bound. For example [15000,30000],
                // [24,30] and [7,30] become [15,30], [24,30] and [7,30], and [7,30] is returned.
                // It returns null when the array is missing or empty, or when no range tops out at
                // 30.
                CameraInfo cameraInfo = (CameraInfo) this.target;
                CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES;
                Range[] rangeArr = (Range[]) cameraInfo.get(key);
                if (rangeArr == null || rangeArr.length == 0) {
                    return null;
                }
                Range range = null;
                for (Range range2 : rangeArr) {
                    Integer upper = (Integer) range2.getUpper();
                    Integer lower = (Integer) range2.getLower();
                    // Some devices report the range in units of 1/1000 fps
                    if (((Number) range2.getUpper()).intValue() >= 1000) {
                        upper = ((Number) range2.getUpper()).intValue() / 1000;
                    }
                    if (((Number) range2.getLower()).intValue() >= 1000) {
                        lower = ((Number) range2.getLower()).intValue() / 1000;
                    }
                    Range range3 = new Range<>(lower, upper);
                    Integer rangeUpper = (Integer) range3.getUpper();
                    // The strict less-than keeps the first of several ranges with equal lower
                    // bounds.
                    if (rangeUpper != null && rangeUpper.intValue() == 30 && (range == null || ((Number) range3.getLower()).intValue() < ((Number) range.getLower()).intValue())) {
                        range = range3;
                    }
                }
                return range;
            case 1:
                return new ArrayWrapper((Object[]) this.target);
            case 2:
                // Missing arguments and a missing is_reserve key both give false.
                Bundle bundle = ((ReserveFragment) this.target).getArguments();
                return Boolean.valueOf(bundle != null && bundle.getBoolean("is_reserve", false));
            case 3:
                // Cases 3, 8, 10, 14, 18 and 22 return the host activity cast to CatalogView;
                // requireActivity throws IllegalStateException if the fragment is not attached.
                return (CatalogView) ((BonusCardFragment) this.target).requireActivity();
            case 4:
                // A null size array from the quirk's source becomes an empty list, and the list is
                // logged only when DebugLog allows it.
                Size[] sizes = ((CamcorderProfileResolutionQuirk) this.target).a.a(34);
                List asList = sizes != null ? Arrays.asList(sizes) : EmptyListHolder.INSTANCE;
                if (DebugLog.isEnabled("")) {
                    Log.d("", "supportedResolutions = " + asList);
                }
                return asList;
            case 5:
                return (ProvidedService) ((DependencyHolder) this.target).provider.get();
            case 6:
                // Case 6 wraps the source's metadata in a new CameraInfo through its factory.
                CameraInfo metadata = ((MetadataWrapper) this.target).source.getMetadata();
                return CameraInfo.Factory.create(metadata);
            case 7:
                return (ProviderHolder) ((LazyProviderHolder) this.target).provider.get();
            case 8:
                Fragment fragment = (CartEditProductFragment) this.target;
                return (CatalogView) fragment.requireActivity();
            case 9:
                CartFragment cartFragment2 = (CartFragment) this.target;
                // Case 9 shows an animated progress view and hides the content, with 0 and 8 being
                // View.VISIBLE and View.GONE. It then invalidates the cart repository before
                // launching the refresh task in the view model's scope.
                cartFragment2.getBinding().progressView.setAnimation(AnimationUtils.loadAnimation(cartFragment2.requireContext(), 2130772035));
                cartFragment2.getBinding().progressView.setVisibility(0);
                cartFragment2.getBinding().contentView.setVisibility(8);
                CartViewModel cartViewModel = cartFragment2.getCartViewModel();
                cartViewModel.repository.invalidate();
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(cartViewModel), new CartRefreshTask(cartViewModel, null));
                return Unit.INSTANCE;
            case 10:
                return (CatalogView) ((CartEmptyFragment) this.target).requireActivity();
            case 11:
                result = null;
                Bundle arguments = ((ChallengeFragment) this.target).getArguments();
                if (arguments != null) {
                    Parcelable parcelable;
                    // From API 33 the challenge is read through BundleUtils. Below that, the
                    // legacy getParcelable result is kept only if it is a LoyaltyEntityItem, so a
                    // wrong type gives null rather than a ClassCastException.
                    if (Build.VERSION.SDK_INT >= 33) {
                        parcelable = (Parcelable) BundleUtils.readPromoChallenge(arguments);
                    } else {
                        Parcelable stored = arguments.getParcelable("ARG_PROMO_CHALLENGE");
                        if (!(stored instanceof LoyaltyEntityItem)) {
                            stored = null;
                        }
                        parcelable = (LoyaltyEntityItem) stored;
                    }
                    result = (LoyaltyEntityItem) parcelable;
                }
                return result;
            case 12:
                return (Resettable) ((CheckoutFragment) this.target).requireActivity();
            case 13:
                ObserverHost observerHost = (ObserverHost) this.target;
                // Each call adds a new RegistryListener to the dispatcher's list and returns it,
                // so repeated calls keep adding listeners.
                RegistryListener listener = new RegistryListener();
                observerHost.getRegistry().getDispatcher().listeners.add(listener);
                return listener;
            case 14:
                return (CatalogView) ((CreateBonusCardFragment) this.target).requireActivity();
            case 15:
                // Cases 15, 16 and 17 return the named string argument, or "" when the arguments
                // or the key are absent; 16 and 17 both read city_id.
                result = "";
                Bundle arguments2 = ((DeliveryAddressFragment) this.target).getArguments();
                if (arguments2 != null && (baseString = arguments2.getString("post_service_id")) != null) {
                    result = baseString;
                }
                return result;
            case 16:
                result = "";
                Bundle arguments3 = ((ReviewsFragment) this.target).getArguments();
                if (arguments3 != null && (baseString = arguments3.getString("city_id")) != null) {
                    result = baseString;
                }
                return result;
            case 17:
                result = "";
                Bundle arguments4 = ((DeliveryTypesFragment) this.target).getArguments();
                if (arguments4 != null && (baseString = arguments4.getString("city_id")) != null) {
                    result = baseString;
                }
                return result;
            case 18:
                return (CatalogView) ((DiscountFragment) this.target).requireActivity();
            case 19:
                return new EncryptedDao((EncryptedIntertopDatabase_Impl) this.target);
            case 20:
                result = "";
                Bundle arguments5 = ((FavoriteProductsFragment) this.target).getArguments();
                // Cases 20 and 21 read title_text, with "" as the fallback for missing arguments
                // or a missing key.
                if (arguments5 != null && (baseString = arguments5.getString("title_text", "")) != null) {
                    result = baseString;
                }
                return result;
            case 21:
                result = "";
                Bundle arguments6 = ((FavoriteViewedFragment) this.target).getArguments();
                if (arguments6 != null && (baseString = arguments6.getString("title_text", "")) != null) {
                    result = baseString;
                }
                return result;
            case 22:
                return (CatalogView) ((FavoritesTopFragment) this.target).requireActivity();
            case 23:
                // Case 23 takes a FilterViewModel from the activity's store under the class's
                // simple name joined with the filter UUID, so a UUID of "abc" uses the key
                // "FilterViewModelabc". Fragments with the same UUID share one instance.
                FiltersFragment filtersFragment = (FiltersFragment) this.target;
                ComponentHostActivity requireActivity = filtersFragment.requireActivity();
                String uuid = (String) filtersFragment.filterUuid.getValue();
                return (FilterViewModel) new ViewModelLookup(requireActivity.getViewModelStore(), new ShoppingFilterViewModelFactory(), requireActivity.getDefaultViewModelCreationExtras()).getOrCreate(ReflectionSupport.factory.classOf(FilterViewModel.class), FilterViewModel.class.getSimpleName().concat(uuid));
            case 24:
                return (List) this.target;
            case 25:
                CameraInfo cameraInfo2 = ((SizeHolder) this.target).cameraInfo;
                CameraCharacteristics.Key<StreamConfigurationMap> key2 = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
                // Case 25 builds an output size map with a filter for this camera, or logs a
                // warning and returns null when the configuration map is absent.
                StreamConfigurationMap streamConfigurationMap = cameraInfo2.get(key2);
                OutputSizesMap sizeValidator = streamConfigurationMap != null ? new OutputSizesMap(streamConfigurationMap, new OutputSizeFilter(cameraInfo2)) : null;
                if (sizeValidator == null) {
                    CoroutineLogger.warn("Cannot retrieve SCALER_STREAM_CONFIGURATION_MAP");
                }
                return sizeValidator;
            case 26:
                FrameConnection frameConnection = (FrameConnection) this.target;
                try {
                    // A failed ping closes the frame connection, with PROTOCOL_ERROR passed as
                    // both error codes and the IOException as the cause.
                    frameConnection.connection.ping(2, 0, false);
                } catch (IOException e) {
                    FrameErrorCode errorCode = FrameErrorCode.PROTOCOL_ERROR;
                    frameConnection.close(errorCode, errorCode, e);
                }
                return Unit.INSTANCE;
            case 27:
                Bundle arguments7 = ((ListingFragment) this.target).getArguments();
                // Case 27 returns title_text, or "" when the arguments or the key are missing.
                return (arguments7 == null || (baseString = arguments7.getString("title_text")) == null) ? "" : baseString;
            case 28:
                ((CatalogView) ((ListFragment2) this.target).hostView.getValue()).dispose();
                return Unit.INSTANCE;
            default:
                // Every kind not listed above comes here, returning the current value of the view
                // model holder's source.
                return ((MyIntertopViewModel) this.target).holder.source.current();
        }
    }
}
