package unnamed

import ua.callelix.intertop.R

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.callelix.intertop.ui.product.views.AddToCartButtonLayout
import ua.callelix.intertop.ui.views.IntertopHeaderView
import java.util.Calendar

/** Click listener that runs the action selected by [kind] on [target]. */
class ClickHandler4(
       val target: Any,
       val kind: Int
    ) : View.OnClickListener {

        constructor(target: PaymentTypesFragment, type: String, paymentType: PaymentType) : this(target, 27)

        override fun onClick(view: View) {
            when (kind) {
                0 -> {

                    val context = (target as AddChildFragment).requireContext()
                    val dialog = Dialog(context).apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setCancelable(true)
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    val binding = DialogDatePickerBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null))
                    val picker = binding.datePicker
                    dialog.setContentView(binding.root)

                    // Set default date to current date
                    val calendar = Calendar.getInstance()
                    picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)

                    val maxDate = Calendar.getInstance()
                    val minDate = Calendar.getInstance().apply {
                        add(Calendar.YEAR, -14)
                    }

                    picker.maxDate = maxDate.timeInMillis
                    picker.minDate = minDate.timeInMillis

                    binding.confirmButton.setOnClickListener(DatePickerClickHandler(target, binding, dialog, 0))

                    dialog.show()

                }
                1 -> {

                    (target as AddToCartButtonLayout).onToggle.invoke(
                        when(target.state) {
                            AddToCartButtonLayout.State.GO_TO_CART -> true
                            else -> false
                        })

                }
                2 -> {

                    (target as ProductScreen).presenter.dispose()

                }
                3 -> {

                    (target as InputController).view.button.performClick()

                }
                4 -> {

                    (target as () -> Unit).invoke()

                }
                5 -> {

                    val viewModel = (target as BonusCardFragment).codeLazy.value as CatalogView
                    viewModel.dispose()

                }
                6 -> {

                    val viewModel = (target as BrandCategoryFragment).headerLazy.value as CatalogView
                    viewModel.dispose()

                }
                7 -> {

                    val viewModel = (target as SearchFragment).hostLazy.value as CatalogView
                    viewModel.showMessage(null)

                }
                8 -> {

                    (target as ItemAdapter).fragmentManager.run {
                        this as CatalogView
                        openMap()
                    }

                }
                10 -> {

                    (target as CartEditProductFragment).hostLazy.value.run {
                        this as CatalogView
                        dispose()
                    }

                }
                11 -> {

                    (target as CategoryFragment).router.value.run {
                        this as CatalogView
                        val searchString = (target as CategoryFragment).searchQuery.value as String
                        setSubtitle(searchString)
                    }

                }
                12 -> {

                    target as LoadingHolder
                    target.progress.visibility = View.GONE

                }
                13 -> {

                    (target as DeliveryAddressFragment).lazyFirst.value.run {
                        this as ChatActions
                        dispose()
                    }

                }
                14 -> {

                    (target as ReviewsFragment).chatLazy.value.run {
                        this as ChatActions
                        onLoading()
                    }

                }
                15 -> {

                    (target as ControlHolder).onClickAction()

                }
                16 -> {

                    (target as DiscountFragment).viewModel.value.run {
                        this as CatalogView
                        dispose()
                    }

                }
                17 -> {

                    (target as FavoriteBrandsFragment).initialTab.value.run {
                        this as CatalogView
                        dispose()
                    }

                }
                18 -> {

                    (target as FavoriteProductsFragment).titleSource.value.run {
                        this as CatalogView
                        dispose()
                    }

                }
                19 -> {

                    val onType = (target as CheckoutFragment2)
                    onType.getCheckOutViewModel().isLoading = false
                    onType.getController().dispose()

                }
                20 -> {

                    val currentLayout = (target as IntertopHeaderView)
                    currentLayout.rightIconClickListener?.invoke()

                }
                21 -> {

                    target as com.google.android.material.datepicker.d
                    target.Q.isEnabled = target.m().N0()
                    target.O.toggle()
                    target.D = if (target.D == 1) 0 else 1
                    target.q(target.O)
                    target.p()

                }
                22 -> {

                    target as MyIntertopFragment
                    target.getHelper().start()
                    target.getViewModel().events.call()

                }
                23 -> {

                    (target as MysteryBoxFragment).firstLazy.value.run {
                        this as CatalogView
                        dispose()
                    }

                }
                24 -> {

                    (target as OrderConfirmationFragment).argumentsLazy.value.run {
                        this as ChatActions
                        dispose()
                    }

                }
                25 -> {

                    target as CartFragment2
                    val txt = target.binding.codeView.text.toString()
                    val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("copied_text", txt)
                    clipboard.setPrimaryClip(clip)
                    target.binding.copiedLabel.text = target.getString(R.string.copied)

                }
                27 -> {

                    (target as PaymentTypesListener).confirm()

                }
                else -> {
                    (target as androidx.media3.ui.c.b).`this$0$`.run {
                        val player = this.G0
                        if (player != null && player.isCommandAvailable(29)) {
                            val parameters = this.G0.trackSelectionParameters
                            this.G0.trackSelectionParameters = parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build()
                            this.C.i[1] = this.resources.getString(R.string.exo_item_text)
                            this.H.dismiss()
                        }
                    }

                }
            }
        }
    }
