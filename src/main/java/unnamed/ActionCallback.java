/*
 * Routes two-argument callbacks from several screens through one class. The constructor stores a
 * target object and a type code, and invoke switches on that code to cast the target and both
 * arguments to the types that branch expects. The branches submit cart text, add a favourite or
 * viewed product to the cart, return a stored Context, and react to fragment results for login,
 * checkout and sign-in. Others show dialogs, bind category items, or check that a flow emission
 * runs under the collector's own job. Arguments of the wrong type make the casts throw
 * ClassCastException.
 */
package unnamed;

import ua.callelix.intertop.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import ua.callelix.intertop.ui.auth.AuthActivity;
import ua.callelix.intertop.ui.auth.SignInFragment;

public final class ActionCallback implements Function2 {
  /**
   * Selects the branch in invoke; 0 to 9 have their own cases, and any other value falls to the
   * SignInFragment branch.
   */
  public final int type;
  /**
   * Receiver for the chosen branch, cast to a different type in each case, so it must match the
   * type code.
   */
  public final Object target;

  public ActionCallback(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  /**
   * Returns Unit.INSTANCE except in branch 3, which returns the stored Context, and branch 8,
   * which returns an updated Integer count.
   */
  public final Object invoke(Object p1, Object p2) {
    int type = this.type;
    // Default list-place analytics passed to both add-to-cart branches.
    ListPlaceAnalyticsData listPlaceAnalyticsData = ListPlaceAnalyticsData.DEFAULT;
    JobElement foundJob = null;
    Object target = this.target;
    switch (type) {
      case 0:
        CartFragment cartFragment = (CartFragment) target;
        String firstText = (String) p1;
        String secondText = (String) p2;
        CartFragment.Companion cartCompanion = CartFragment.companion;
        FragmentActivity activity = cartFragment.requireActivity();
        activity.getClass();
        // Hides the keyboard before the request starts, then launches CartRequestTask with both
        // strings in the view model's scope and disposes the fragment's resettable value.
        FlowUtil.hideKeyboard(activity);
        CartViewModel cartViewModel = (CartViewModel) cartFragment.viewModel.getValue();
        cartViewModel.getClass();
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(cartViewModel), new CartRequestTask(firstText, secondText, cartViewModel, null));
        ((Resettable) cartFragment.resettableLazy.getValue()).dispose();
        return Unit.INSTANCE;
      case 1:
        FavoriteProductsFragment favoriteProductsFragment = (FavoriteProductsFragment) target;
        ProductEntity product = (ProductEntity) p1;
        // Unboxing makes a null position throw NullPointerException.
        int position = ((Integer) p2).intValue();
        FavoriteProductsFragment.Companion favoritesCompanion = FavoriteProductsFragment.companion;
        // A null product fails here through getClass; the product's cart state in the catalog view
        // is refreshed before the view model adds it with its list position.
        product.getClass();
        ((CatalogView) favoriteProductsFragment.titleSource.getValue()).updateCartItems(product, null);
        WishlistViewModel wishlistViewModel = favoriteProductsFragment.getViewModel();
        wishlistViewModel.getClass();
        listPlaceAnalyticsData.getClass();
        wishlistViewModel.cartDelegate.addToCart(product, position, listPlaceAnalyticsData);
        return Unit.INSTANCE;
      case 2:
        FavoriteViewedFragment favoriteViewedFragment = (FavoriteViewedFragment) target;
        ProductEntity viewedProduct = (ProductEntity) p1;
        int viewedPosition = ((Integer) p2).intValue();
        FavoriteViewedFragment.Companion viewedCompanion = FavoriteViewedFragment.COMPANION;
        // Same steps as branch 1, using the viewed-products fragment's header view and view model.
        viewedProduct.getClass();
        ((CatalogView) favoriteViewedFragment.headerLazy.getValue()).updateCartItems(viewedProduct, null);
        FavoriteViewedViewModel viewedViewModel = (FavoriteViewedViewModel) favoriteViewedFragment.viewModel.getValue();
        viewedViewModel.getClass();
        listPlaceAnalyticsData.getClass();
        viewedViewModel.cartDelegate.addToCart(viewedProduct, viewedPosition, listPlaceAnalyticsData);
        return Unit.INSTANCE;
      case 3:
        Context context = (Context) target;
        Scope scope = (Scope) p1;
        ParametersHolder parametersHolder = (ParametersHolder) p2;
        scope.getClass();
        parametersHolder.getClass();
        // Both arguments are only null-checked; the captured Context is returned as is.
        return context;
      case 4:
        MyIntertopFragment myIntertopFragment = (MyIntertopFragment) target;
        String requestKey = (String) p1;
        Bundle result = (Bundle) p2;
        DelegatedProperty<Object>[] delegatedProperties = MyIntertopFragment.$$delegatedProperties;
        requestKey.getClass();
        result.getClass();
        // Only a result carrying the phone-login key opens AuthActivity; the phone string,
        // possibly null from getString, is forwarded as extra_phone.
        if (result.containsKey("extra_navigate_to_phone_login")) {
          String phone = result.getString("extra_navigate_to_phone_login");
          Intent intent = new Intent(myIntertopFragment.requireContext(), AuthActivity.class);
          intent.putExtra("extra_phone", phone);
          myIntertopFragment.startActivity(intent);
        }
        return Unit.INSTANCE;
      case 5:
        OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) target;
        String alertTitle = (String) p1;
        String alertMessage = (String) p2;
        OrderDetailsFragment.Companion orderDetailsCompanion = OrderDetailsFragment.companion;
        // A null title or message throws before the navigator is reached.
        alertTitle.getClass();
        alertMessage.getClass();
        orderDetailsFragment.getNavigator().showAlert(alertTitle, alertMessage);
        return Unit.INSTANCE;
      case 6:
        OrderFragment orderFragment = (OrderFragment) target;
        String orderRequestKey = (String) p1;
        Bundle orderResult = (Bundle) p2;
        OrderFragment.Factory factory = OrderFragment.FACTORY;
        orderRequestKey.getClass();
        orderResult.getClass();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("checkout_complete_success", true);
        // -1 is Activity.RESULT_OK; the result carrying checkout_complete_success is set before
        // finish so it reaches the launching activity.
        orderFragment.requireActivity().setResult(-1, resultIntent);
        orderFragment.requireActivity().finish();
        return Unit.INSTANCE;
      case 7:
        PreOrderFragment preOrderFragment = (PreOrderFragment) target;
        String dialogTitle = (String) p1;
        String dialogMessage = (String) p2;
        PreOrderFragment.Companion preOrderCompanion = PreOrderFragment.companion;
        dialogTitle.getClass();
        dialogMessage.getClass();
        preOrderFragment.getNavigator().showMessage(dialogTitle, dialogMessage, "");
        return Unit.INSTANCE;
      case 8:
        CollectorScope collectorScope = (CollectorScope) target;
        int count = ((Integer) p1).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) p2;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element collectElement = collectorScope.collectContext.get(key);
        // For the job key, success means the emitting job's parent chain reaches the collecting
        // job.
        if (key == JobElement.Key.INSTANCE) {
          JobElement collectJob = (JobElement) collectElement;
          JobElement emissionJob = (JobElement) element;
          // Walks up the emitting job's parents until the collecting job or a non-child job is reached
          while (true) {
            if (emissionJob == null) {
              foundJob = emissionJob;
              break;
            } else if (emissionJob == collectJob || !(emissionJob instanceof JobChild)) {
              foundJob = emissionJob;
              break;
            } else {
              // A JobChild with no entry in jobMap ends the walk at null, as if it had no parent.
              ChildHandle childHandle = (ChildHandle) AutoExposureController.jobMap.get((JobChild) emissionJob);
              if (childHandle != null) {
                emissionJob = childHandle.getParent();
              } else {
                emissionJob = null;
              }
            }
          }
          // Example: collecting job A and emission from job B, whose parent chain never reaches A
          // and ends at a non-child job C, so C is reported against A and the exception is thrown.
          if (foundJob != collectJob) {
            StringBuilder sb = new StringBuilder("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ");
            sb.append(foundJob);
            sb.append(", expected child of ");
            sb.append(collectJob);
            sb.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
            throw new IllegalStateException(sb.toString().toString());
          } else if (collectJob != null) {
            return Integer.valueOf(count + 1);
          } else {
            return Integer.valueOf(count);
          }
        } else if (element == collectElement) {
          return Integer.valueOf(count + 1);
        } else {
          // Any mismatch yields Integer.MIN_VALUE instead of a count.
          return Integer.MIN_VALUE;
        }
      case 9:
        ShoppingFragment shoppingFragment = (ShoppingFragment) target;
        Category category = (Category) p1;
        ItemBinder itemBinder = (ItemBinder) p2;
        DelegatedProperty<Object>[] shoppingProperties = ShoppingFragment.delegates;
        category.getClass();
        itemBinder.getClass();
        String categoryId = category.getId();
        // Categories without an id are skipped.
        if (categoryId != null) {
            shoppingFragment.bindItem(categoryId, category, itemBinder);
        }
        return Unit.INSTANCE;
      default:
        SignInFragment signInFragment = (SignInFragment) target;
        String authRequestKey = (String) p1;
        Bundle authResult = (Bundle) p2;
        SignInFragment.Companion signInCompanion = SignInFragment.Companion;
        authRequestKey.getClass();
        authResult.getClass();
        // Verification success takes priority and only sets loading; the phone-login key is
        // examined only when that key is absent.
        if (authResult.containsKey("extra_verification_success")) {
          signInFragment.getConfigHolder().setLoading(true);
        } else if (authResult.containsKey("extra_navigate_to_phone_login")) {
          String loginPhone = authResult.getString("extra_navigate_to_phone_login");
          // Switches the login mode to phone, and fills the phone field only when a number came
          // with the result.
          signInFragment.getBinding4().loginModeGroup.setCheckedItem(R.id.menu_phone_login, true);
          if (loginPhone != null) {
            signInFragment.getBinding4().phoneInput.setText(loginPhone);
          }
        }
        return Unit.INSTANCE;
    }
  }
}
