/*
 * Displays category tabs and a subcategory list backed by SellerCategoryViewModel. The binding
 * comes from BindingFactory. The view model is resolved on first access of viewModel, scoped to
 * this fragment. onViewCreated shows the selected category's title and passes that category to the
 * view model. It starts a category load only when the view model holds none yet, then observes
 * categories, subcategories and events for the view's lifetime.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import ua.callelix.intertop.R

class SellerCategoryFragment : BaseFragment(R.layout.fragment_seller_category) {
    override val screenName: String = "SellerCategoryFragment"
    val binding: FragmentSellerCategoryBinding by viewBinding(BindingFactory)
    val categoryLazy = lazy(SellerCategoryLazy<ActivityHost>(this, 18))
    /**
     * NONE skips locking, so this must only be read from a single thread.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = viewModelStore
        val factory = defaultViewModelCreationExtras
        val call = FragmentScopes.scopeOf(this)
        ViewModelResolver.resolve(
            SellerCategoryViewModel::class,
            viewModelStore, factory, null, call, null
        )
    }
    val selectedCategoryLazy = lazy(SellerCategoryLazy<SellerEntity?>(this, 19))
    lateinit var adapter: ItemListAdapter

    val viewModel: SellerCategoryViewModel
        get() = viewModelLazy.value as SellerCategoryViewModel

    fun onCategorySelected(tab: TabLayout.Tab?) {
        // Tab tags must be String category uids; a tab without a tag does nothing, while a
        // non-String tag throws.
        tab?.tag?.let { categoryId ->
            (categoryId as String).let { categoryUid ->
                viewModel.run {
                    launchJob(
                        ViewModelScopes.scopeOf(viewModel),
                        LoadSubcategories(viewModel, categoryUid)
                    )
                    viewModel.launchSafely(SelectCategory(viewModel, categoryUid))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils2.applyInsetsListener(binding.root)

        binding.apply {
            // A missing selected category or label shows an empty title.
            title.text = selectedCategoryLazy.value?.label ?: ""
            adapter = ItemListAdapter(SellerCategoryClick(this@SellerCategoryFragment, 7))
            list.adapter = adapter
            back.setOnClickListener(SellerCategoryClick(this@SellerCategoryFragment, 6))
        }

        selectedCategoryLazy.value?.let { category ->
            viewModel.selectedCategory.value = category
        }

        // The null check keeps a recreated view from reloading categories the view model already
        // holds.
        if (viewModel.categories.value == null) {
            viewModel.run {
                viewModel.launchSafely(LoadCategoriesBlock(viewModel))
            }
        }

        with(viewModel) {
            categories.observe(viewLifecycleOwner, ObserverAdapter(SellerCategoryObserver(this@SellerCategoryFragment, 0)))
            subcategories.observe(viewLifecycleOwner, ObserverAdapter(SellerCategoryObserver(this@SellerCategoryFragment, 6)))
            events.observe(viewLifecycleOwner, ObserverAdapter(SellerCategoryObserver(this@SellerCategoryFragment, 12)))
        }
    }

    companion object
}
