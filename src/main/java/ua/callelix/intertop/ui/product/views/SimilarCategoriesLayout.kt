/*
 * Shows up to two links to categories related to the product, both taken from the category tree in
 * CategoryData. setData hides the view when there is no category. Otherwise findDeepestCategory
 * walks down to a single leaf for the sub-category link. A second link uses the first grandchild
 * reached through the first child that has children, and it appears only when its id differs from
 * the first link's category. Tapping either link calls openCategoryFor, which turns the category
 * URL's path and query into arguments for openCategory; URLs with fewer than three path segments
 * do nothing.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import unnamed.SimilarCategoriesBinding

import unnamed.Category
import unnamed.CategoryData

import ua.callelix.intertop.R
import ua.callelix.intertop.extentions.parseQueryParams

import unnamed.ViewFinder

class SimilarCategoriesLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
) {
    /**
     * The bottom space and divider are only checked for presence; the binding keeps just the two
     * link texts.
     */
    private val binding: SimilarCategoriesBinding =
        LayoutInflater.from(context).inflate(
            R.layout.view_product_similar_categories,
            this,
            false,
        ).let { view ->
            addView(view)
            ViewFinder.findChildViewById<View>(R.id.productPageCategoriesBottomSpace, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.productPageCategoriesBottomSpace),
                )
            ViewFinder.findChildViewById(R.id.productPageCategoriesDivider, view) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.productPageCategoriesDivider),
                )
            val categoriesLinkText =
                ViewFinder.findChildViewById(R.id.productPageCategoriesLinkText, view) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.productPageCategoriesLinkText),
                    )
            val subCategoriesLinkText =
                ViewFinder.findChildViewById(R.id.productPageSubCategoriesLinkText, view) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.productPageSubCategoriesLinkText),
                    )
            SimilarCategoriesBinding(categoriesLinkText, subCategoriesLinkText)
        }

    /**
     * Receives the title, the first, second and last path segments, and the query parameters of
     * the tapped category's URL.
     */
    var openCategory: (String, String, String, String, Map<String, List<String>>) -> Unit =
        { _, _, _, _, _ -> }

    fun setData(categoryData: CategoryData?) {
        val category = categoryData?.category
        // A null category hides the whole view and leaves both links as they were.
        if (category == null) {
            isVisible = false
            return
        }
        var deepestCategory: Category? = null
        // When a deepest category is found, the whole view is made visible. Otherwise only the
        // sub-category link is hidden.
        findDeepestCategory(category)?.let { deepest ->
            deepestCategory = deepest
            binding.productPageSubCategoriesLinkText.apply {
                text =
                    context.getString(
                        R.string.products_from_similar_categories,
                        deepest.title,
                    )
                isVisible = true
                setOnClickListener { openCategoryFor(deepest) }
            }
            isVisible = true
        } ?: kotlin.run {
            binding.productPageSubCategoriesLinkText.isVisible = false
        }
        // Example: a root with children [A(children [X(children [Z])])] gives deepest Z and second
        // X; the ids differ, so both links show. For a root with children [A(children [X])], both
        // are X and this link is hidden.
        val secondDeepestCategory =
            category.children?.firstOrNull {
                it.children?.isNotEmpty() == true
            }?.children?.get(0)
        // If no deepest category was found, deepestCategory is null and any second category is
        // shown.
        if (secondDeepestCategory != null && secondDeepestCategory.id != deepestCategory?.id) {
            binding.productPageCategoriesLinkText.apply {
                text =
                    context.getString(
                        R.string.products_from_similar_categories,
                        secondDeepestCategory.title,
                    )
                isVisible = true
                setOnClickListener { openCategoryFor(secondDeepestCategory) }
            }
        } else {
            binding.productPageCategoriesLinkText.isVisible = false
        }
    }

    /**
     * Follows only the first child that has children at each level. At the bottom it returns that
     * level's child when there is exactly one, and null when there are none or several. Example: a
     * root with children [A(children [X, Y])] gives null.
     */
    private fun findDeepestCategory(category: Category): Category? {
        category.children?.firstOrNull {
            it.children?.isNotEmpty() == true
        }?.let { return findDeepestCategory(it) }
        return if (category.children?.size == 1) {
            category.children?.firstOrNull()
        } else {
            null
        }
    }

    private fun openCategoryFor(category: Category) {
        // A null URL becomes an empty path that splits into one segment, so the size check below
        // makes the tap do nothing.
        val uri = category.url ?: ""
        val path = Uri.parse(uri).path ?: ""
        val pathSegments = path.removePrefix("/").split("/")
        // Example: "/men/shoes/sneakers?x=1" splits into [men, shoes, sneakers] and passes men,
        // shoes, sneakers. With four segments the third is dropped, and a trailing slash makes the
        // last segment empty.
        if (pathSegments.size > 2) {
            val params = uri.parseQueryParams()
            openCategory.invoke(
                category.title ?: "",
                pathSegments[0],
                pathSegments[1],
                pathSegments.last(),
                params,
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
