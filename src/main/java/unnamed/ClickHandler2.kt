/*
 * Routes many clicks through one listener: the integer id picks a branch, and that branch casts
 * src and dst to the pair of types it needs. Each branch then forwards the click to a callback,
 * view model, fragment or an Android intent. Ids not listed, including 7 and 9, reach the else
 * branch, which opens the phone dialer.
 */
package unnamed

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import ua.callelix.intertop.ui.product.views.AdditionalServicesLayout

/**
 * The src and dst given here must match the casts in the branch that id selects, or onClick throws
 * ClassCastException.
 */
class ClickHandler2(val id: Int, val src: Any, val dst: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        // This is the fallback whenever a label, URL or code is null.
        val dummy = ""
        when (id) {
            0 -> {
                val link = src as DetailEntity
                val layout = dst as AdditionalServicesLayout

                val label = link.label ?: dummy
                // The URL listener fires only when the description has a value. A missing label
                // alone does not stop it.
                link.description?.value?.let {
                    layout.clickUrlListener.invoke(it, label)
                }

            }
            1 -> {
                val binding = src as ContextHolder
                val frag = dst as BrandCategoryFragment

                // A non-empty element launches the brand for the fragment's section. Otherwise the
                // selected brand is reset with the fragment's gender and false, and then the
                // section's products reload.
                if (binding.element.isNotEmpty()) frag.viewModel.launchBrand(frag.sectionName) else {
                    val viewModel = frag.viewModel
                    val sectionName = frag.sectionName
                    val gender = frag.brandGender
                    viewModel.selectedBrand.setValue(gender, false)
                    viewModel.loadProducts(sectionName)
                }
            }
            2 -> {
                val frag = src as OrdersFragment
                val order = dst as OrderItem
                frag.cartViewModel.openOrder(order)
            }
            3 -> {
                val callback = src as () -> Unit
                val alert = dst as Dialog
                // The callback runs before the dialog is dismissed, so it still sees the dialog
                // open.
                callback.invoke()
                alert.dismiss()
            }
            4 -> {
                val frag = src as CheckoutCoordinator
                val otherName = dst as String
                // The order for the name is loaded first, and then the name is saved to the store.
                frag.checkout.loadOrderFor(otherName)
                frag.store.save(otherName)
            }
            5 -> {
                val viewHolder = src as ReviewsAdapter

                val binding = dst as ReviewItem
                viewHolder.callback.invoke(binding)
            }
            6 -> {
                // After erasure this cast only checks that src is a one-argument function. A wrong
                // parameter type surfaces only when invoke runs.
                val callback = src as (BonusItem) -> Unit
                val item = dst as BonusItem
                callback.invoke(item)

            }
            8 -> {
                val item = src as ListingFragment
                val node = dst as TreeNode
                item.deselectNode(node)
                item.filterViewModel.remove(node)
            }
            10 -> {
                val callback = src as (PaymentInfo) -> Unit
                // This cast also smart-casts dst, so the next line can pass it directly.
                dst as PaymentInfo
                callback.invoke(dst)
            }
            11 -> {
                val frag = src as OrderDetailsFragment
                val invoice = dst as InvoiceEntity
                val ctx = frag.requireContext()
                val invoiceUrl = invoice.description?.value ?: dummy
                // Any URL containing "pdf" anywhere first asks for a PDF viewer. If no activity
                // handles that, the same URL is opened again as text/html.
                if (invoiceUrl.contains("pdf")) {
                    try {
                        ctx.startActivity(Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(Uri.parse(invoiceUrl), "application/pdf")
                        })
                    } catch (e: ActivityNotFoundException) {
                        ctx.startActivity(Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(Uri.parse(invoiceUrl), "text/html")
                        })
                    }
                } else ctx.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(Uri.parse(invoiceUrl), "text/html")
                })
            }
            12 -> {
                val binder = src as ItemViewHolder2
                val url = dst as String

                val vm = binder.navigation
                vm.openLink(url)
            }
            13 -> {
                val callback = src as (DealEntity) -> Unit
                val deal = dst as DealEntity
                callback.invoke(deal)
            }
            14 -> {
                val i = src as MediaCarouselAdapter.MediaViewHolder
                val binder = dst as androidx.media3.exoplayer.c
                val b = i.binding
                // This acts only while the play button is visible. Once it is hidden, further
                // clicks on this view do nothing.
                if (b.playButton.isVisible) {
                    binder.e()
                    b.preview.visibility = View.GONE
                    b.playButton.visibility = View.INVISIBLE
                }
            }
            15 -> {
                val s = src as PreOrderItem
                val chatActions = dst as ChatActions
                chatActions.onOpenUrl(s.code ?: dummy)
            }
            16 -> {
                val f = src as (BaseEntity) -> Unit
                dst as BaseEntity
                f.invoke(dst)
            }
            17 -> {
                val f = src as (Any?) -> Unit
                val holder = dst as ValueHolder
                // The callback receives the holder's value, not the holder itself.
                f.invoke(holder.value)
            }
            else -> {
                val info = src as PhoneEntity
                val ctx = dst as Context

                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${info.raw}")
                ctx.startActivity(intent)
            }
        }
    }
}
