/*
 * Runs one of many small computations on a target object, chosen by an integer selector fixed at
 * construction, and returns the result through the Kotlin Function0 interface. The branches read
 * strings or parcelables from fragment arguments, cast a fragment's host activity to an interface,
 * clear a callback, open the phone dialer, or build objects such as a paging source or an
 * SQLiteOpenHelper. Branches that act only by side effect return Unit.INSTANCE. Each branch casts
 * target to its own type, so selector and target must be paired correctly when the instance is
 * created.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity;

/**
 * Lazily computes one of several values; the selector picks which one and
 * the target is the object it is computed from.
 */
public final class MultiSourceThunk implements Function0 {
    /**
     * Selects the branch in invoke; 0 to 28 have their own cases, and any other value falls
     * through to the state-ordinal mapping.
     */
    public final int selector;
    /**
     * Not type-checked when stored; a mismatch with the selector's expected type shows up only as
     * a ClassCastException when invoke runs.
     */
    public final Object target;

    /**
     * The target comes first and the selector second, the reverse of the field declaration order.
     */
    public MultiSourceThunk(Object target, int aSelector) {
        selector = aSelector;
        this.target = target;
    }

    /**
     * Nothing is cached between calls, so branches that construct objects (Holder, iterator,
     * paging source, helper) produce a new instance on every invocation.
     */
    @Override
    public final Object invoke() {
        // Shared result slot reused by the Holder, resolver, iterator and state-mapping branches.
        Object e;
        switch (selector) {
            case 0 -> {
                ((CatalogView) ((CatalogViewOwner) target).viewModel.getValue()).dispose();
                return Unit.INSTANCE;
            }
            case 1 -> {
                BarcodeScannerActivity activity = (BarcodeScannerActivity) target;
                // Produces a boxed Integer in pixels: the screen width minus 32dp. For example, if
                // dpToPx returns 96, a 1080-pixel-wide screen yields 984.
                return ContextHelper.getScreenBounds(activity).width() - ContextHelper.dpToPx(activity, 32);
            }
            case 2 -> {
                // requireActivity throws when the fragment is not attached to an activity, and the
                // cast requires the activity to implement CatalogView; the other CatalogView and
                // ChatActions branches follow the same pattern.
                CatalogView catalogView = (CatalogView) ((CatalogHostFragment) target).requireActivity();
                return catalogView;
            }
            case 3 -> {
                CatalogView catalogView = (CatalogView) ((CatalogPageFragment) target).requireActivity();
                return catalogView;
            }
            case 4 -> {
                Bundle arguments = ((WebPageFragment) target).getArguments();
                // A missing arguments bundle and a missing "url" key both collapse to the empty
                // string, so this branch never returns null.
                String string = arguments != null ? arguments.getString("url") : null;
                String s = string != null ? string : "";
                return s;
            }
            case 5 -> {
                CatalogView catalogView = (CatalogView) ((CatalogListFragment) target).requireActivity();
                return catalogView;
            }
            case 6 -> {
                e = new Holder(((SourceContainer) target).source);
                return e;
            }
            case 7 -> {
                e = SourceResolver.resolve((SourceComponent) target);
                return e;
            }
            case 8 -> {
                Bundle arguments = ((CartProductFragment) target).getArguments();
                ProductEntity productEntity = null;
                if (arguments != null) {
                    // From API 33 the read goes through the BundleUtils helper. Older versions use
                    // the untyped getParcelable and keep the value only if it is a ProductEntity,
                    // so a value of the wrong type becomes null instead of failing the cast. The
                    // result is also null when there are no arguments.
                    if (Build.VERSION.SDK_INT >= 33)
                        productEntity = (ProductEntity) BundleUtils.readParcelable(arguments);
                    else {
                        Object obj2 = arguments.getParcelable("cart_product");
                        Object obj = obj2 instanceof ProductEntity ? obj2 : null;
                        productEntity = (ProductEntity) obj;
                    }
                }
                return (ProductEntity) productEntity;
            }
            case 9 -> {
                CatalogView catalogView = (CatalogView) ((CatalogPanelFragment) target).requireActivity();
                return catalogView;
            }
            case 10 -> {
                CatalogView catalogView = (CatalogView) ((CatalogSheetFragment) target).requireActivity();
                return catalogView;
            }
            case 11 -> {
                Bundle arguments = ((PositionFragment) target).getArguments();
                // Unlike the "url" and "title_text" branches, there is no empty-string fallback,
                // so null is returned when the bundle or key is absent.
                String string = arguments != null ? arguments.getString("position_id") : null;
                return (String) string;
            }
            case 12 -> {
                // Returns a fresh iterator over the target on every call, so each invocation
                // restarts iteration.
                e = ((Iterable) target).iterator();
                return e;
            }
            case 13 -> {
                CatalogView catalogView = (CatalogView) ((CatalogTabFragment) target).requireActivity();
                return catalogView;
            }
            case 14 -> {
                // Wraps the host in an OwnerSupplier built with selector 11 and hands it to a new
                // ViewModelOwner.
                OwnerSupplier ownerSupplier = new OwnerSupplier((OwnerHost) target, 11);
                return new ViewModelOwner(ownerSupplier);
            }
            case 15 -> {
                ChatActions chatActions = (ChatActions) ((ChatFragment) target).requireActivity();
                return chatActions;
            }
            case 16 -> {
                ((CallbackHolder) target).callback = null;
                return Unit.INSTANCE;
            }
            case 17 -> {
                CatalogView catalogView = (CatalogView) ((CatalogOverviewFragment) target).requireActivity();
                return catalogView;
            }
            case 18 -> {
                PhoneContactFragment fragment = (PhoneContactFragment) target;
                // Builds a "tel:" URI from the contact's phone string; ACTION_DIAL opens the
                // dialer with the number filled in rather than placing the call.
                Uri uri = Uri.parse("tel:".concat(fragment.getViewModel().contactInfo.getPhone()));
                fragment.startActivity(new Intent("android.intent.action.DIAL", uri));
                return Unit.INSTANCE;
            }
            case 19 -> {
                ChatActions chatActions = (ChatActions) ((ChatDetailsFragment) target).requireActivity();
                return chatActions;
            }
            case 20 -> {
                Bundle arguments = ((DeliveryFragment) target).getArguments();
                OptionAttribute optionAttribute = null;
                if (arguments != null) {
                    if (Build.VERSION.SDK_INT >= 33)
                        optionAttribute = (OptionAttribute) BundleUtils.readDeliveryEntity(arguments);
                    else {
                        // The pre-33 path reads "delivery_entity" and discards anything that is
                        // not an OptionAttribute, yielding null.
                        Object obj2 = arguments.getParcelable("delivery_entity");
                        Object obj = obj2 instanceof OptionAttribute ? obj2 : null;
                        optionAttribute = (OptionAttribute) obj;
                    }
                }
                return (OptionAttribute) optionAttribute;
            }
            case 21 -> {
                ChatActions chatActions = (ChatActions) ((DeliveryOptionsFragment) target).requireActivity();
                return chatActions;
            }
            case 22 -> {
                Bundle arguments = ((PromoDiscountFragment) target).getArguments();
                LoyaltyEntityItem loyaltyEntityItem = null;
                if (arguments != null) {
                    if (Build.VERSION.SDK_INT >= 33)
                        loyaltyEntityItem = (LoyaltyEntityItem) BundleUtils.readPromoDiscount(arguments);
                    else {
                        // The same version split as the other parcelable branches; anything under
                        // "ARG_PROMO_DISCOUNT" that is not a LoyaltyEntityItem yields null.
                        Object obj2 = arguments.getParcelable("ARG_PROMO_DISCOUNT");
                        Object obj = obj2 instanceof LoyaltyEntityItem ? obj2 : null;
                        loyaltyEntityItem = (LoyaltyEntityItem) obj;
                    }
                }
                return (LoyaltyEntityItem) loyaltyEntityItem;
            }
            case 23 -> {
                Bundle arguments = ((TitledFragment) target).getArguments();
                String string = arguments != null ? arguments.getString("title_text") : null;
                String s = string != null ? string : "";
                return s;
            }
            case 24 -> {
                CatalogView catalogView = (CatalogView) ((CatalogDrawerFragment) target).requireActivity();
                return catalogView;
            }
            case 25 -> {
                FavoritesRepository repository = (FavoritesRepository) target;
                // Builds the paging source from the repository's api and settings fields, one new
                // source per call.
                ViewedProductsPagingSource viewedProductsPagingSource = new ViewedProductsPagingSource(repository.api, repository.settings);
                return (ViewedProductsPagingSource) viewedProductsPagingSource;
            }
            case 26 -> {
                Bundle arguments = ((ListingFragment) target).getArguments();
                String string = arguments != null ? arguments.getString("listing_view_model_id") : null;
                return string != null ? string : "";
            }
            case 27 -> {
                Bundle arguments = ((ListingFiltersFragment) target).getArguments();
                // Because getString is given "" as its default, the following null check only
                // matters when the arguments bundle itself is missing.
                String string = arguments != null ? arguments.getString("listing_view_model_id", "") : null;
                return string != null ? string : "";
            }
            case 28 -> {
                DatabaseFactory factory = (DatabaseFactory) target;
                SQLiteOpenHelper helper;
                // The path is moved into the no-backup directory only when a name exists and the
                // flag is set. A null name goes to the else branch unchanged, and SQLiteOpenHelper
                // treats a null name as an in-memory database.
                if (factory.name != null && factory.useNoBackupDirectory) {
                    File noBackupFilesDir = factory.context.getNoBackupFilesDir();
                    // requireNonNull throws a NullPointerException if the context reports no
                    // no-backup directory.
                    File file = new File(Objects.requireNonNull(noBackupFilesDir), factory.name);
                    helper = new DatabaseFactory.Helper(factory.context,
                            file.getAbsolutePath(),
                            new DatabaseFactory.Callback(),
                            factory.callback,
                            factory.allowDataLoss);
                } else {
                    helper = new DatabaseFactory.Helper(factory.context,
                            factory.name,
                            new DatabaseFactory.Callback(),
                            factory.callback,
                            factory.allowDataLoss);
                }
                // Applied after construction so that both helper variants receive the same
                // write-ahead-logging setting.
                helper.setWriteAheadLoggingEnabled(factory.writeAheadLogging);
                return helper;
            }
            default -> {
                // Only the first five states are mapped; any other fails.
                int currentState;
                // Each ordinal maps to the equal int, so ordinal 3 is returned as Integer 3; for
                // ordinals of 5 or more, ArgumentChecker.fail runs and null is returned if that
                // call returns.
                switch (((StateHolder) target).getState().ordinal()) {
                    case 0 -> currentState = 0;
                    case 1 -> currentState = 1;
                    case 2 -> currentState = 2;
                    case 3 -> currentState = 3;
                    case 4 -> currentState = 4;
                    default -> {
                        ArgumentChecker.fail();
                        return null;
                    }
                }
                e = currentState;
                return e;
            }
        }
    }
}
