/*
 * Puts four unrelated callbacks into one function object. caseId selects the branch, and each
 * branch casts the three constructor values and the argument to the types it needs. A caseId
 * paired with values of other types fails with ClassCastException. Case 0 reloads brands and sets
 * a brand fragment's rating and connection icons. Case 1 settles a capture callback. Case 2
 * validates a second-name field, and any other caseId dispatches an action to a barcode scanner
 * activity.
 */
package unnamed

import android.graphics.drawable.Drawable
import java.util.concurrent.CancellationException
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity
import ua.callelix.intertop.ui.views.input.label.DefaultTextField

// One class serves several callbacks; caseId picks which one runs.
class CaseDispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                val brandCategoryFragment = first as BrandCategoryFragment
                val ratingRef = second as ValueRef
                val connectionRef = third as ValueRef
                val item = arg as BrandItem?
                if (item != null && item.id == brandCategoryFragment.sectionName) {
                    val viewModel = brandCategoryFragment.viewModel
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), LoadBrandsBlock(viewModel, null))

                    // Null affiliates or null fields become an empty string, so the length checks
                    // below never see null. Writing into the refs makes the values visible
                    // wherever those refs are shared.
                    ratingRef.element = item.affiliates?.rating ?: ""
                    connectionRef.element = item.affiliates?.observableId ?: ""

                    // A non-empty rating such as "4" takes the ic_star padding path. An empty
                    // rating sets the ic_star_not image instead, and the connection check below
                    // follows the same pattern.
                    if ((ratingRef.element as CharSequence).length > 0) {
                        brandCategoryFragment.binding.rating.setPaddingFromDrawable(R.drawable.ic_star)
                    } else {
                        val drawable: Drawable? =
                            ContextResources.getDrawable(brandCategoryFragment.requireContext(), R.drawable.ic_star_not)
                        brandCategoryFragment.binding.rating.setImageDrawable(drawable)
                    }

                    if ((connectionRef.element as CharSequence).length > 0) {
                        brandCategoryFragment.binding.connection.setPaddingFromDrawable(R.drawable.ic_connect)
                    } else {
                        val drawable: Drawable? =
                            ContextResources.getDrawable(brandCategoryFragment.requireContext(), R.drawable.ic_connect_not)
                        brandCategoryFragment.binding.connection.setImageDrawable(drawable)
                    }
                }
                return Unit
            }
            1 -> {
                val providerHolder = first as ProviderHolder
                val cardCallback = second as CaptureCallbackHolder
                val dispatcher = third as FunctionDispatcher
                val throwable = arg as Throwable?
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        cardCallback.cancel(throwable)
                    } else {
                        cardCallback.fail(throwable)
                    }
                } else {
                    cardCallback.complete(dispatcher.invoke(providerHolder.current()))
                }
                return Unit
            }
            2 -> {
                val textField = first as DefaultTextField
                val createBonusCardFragment = second as CreateBonusCardFragment
                val profileEntity = third as ProfileEntity
                val input = arg as String
                // Non-empty input with invalid characters is an error. Empty input is an error
                // only when the profile already has a second name, so leaving an unset name empty
                // passes.
                if (ParamUtils.hasInvalidChars(input) && input.length > 0) {
                    textField.setErrorWithMessage(createBonusCardFragment.getString(R.string.error_empty_second_name))
                } else if (profileEntity.secondName != null && input.length == 0) {
                    textField.setErrorWithMessage(createBonusCardFragment.getString(R.string.error_empty_second_name))
                } else {
                    textField.clearError()
                    val secondName = profileEntity.secondName
                    // When the field text equals the profile's second name, the validator's
                    // secondName is null; otherwise it holds the trimmed text.
                    if (secondName != null && secondName == textField.text) {
                        createBonusCardFragment.validator.secondName = null
                    } else {
                        createBonusCardFragment.validator.secondName = textField.text.trim().toString()
                    }
                }
                // This runs on every branch, errors included, so the submit state follows each
                // input change.
                createBonusCardFragment.updateSubmitState()
                return Unit
            }
            else -> {
                val launcher = first as ActionDispatcher
                val target = second as ActionTarget
                val activity = third as BarcodeScannerActivity
                // The argument is expected to be null and is returned as the result.
                val result = arg as Void?
                launcher.dispatch(target, ActivityAdapters.from(activity))
                return result
            }
        }
    }
}
