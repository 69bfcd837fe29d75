/*
 * Shows the brand list under a header built from the "title", "subtitle" and "image" arguments,
 * with a search field that narrows the list. Loaded brands are sorted into brands. filterBrands
 * then turns them, with the view model's stored query, into rows of letter headers and brands. The
 * callbacks copy those rows into items, the list the adapter reads, and call notifyDataSetChanged.
 * Tapping a brand opens its product grid.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import java.util.Locale

class BrandsFragment : BaseFragment2(R.layout.fragment_brands_list) {

    override val screenName: String = "BrandsListFragment"

    private val binding by viewBinding(FragmentBrandsListBinding::bind)

    private val brandsTitle: String by lazy { getString(R.string.brands) }

    private val viewModel by viewModel<BrandsListViewModel>()

    /**
     * A missing argument gives an empty string, but requireArguments throws if the fragment has no
     * arguments at all.
     */
    private val title: String by lazy { requireArguments().getString("title").orEmpty() }

    private val subtitle: String by lazy { requireArguments().getString("subtitle").orEmpty() }

    private val imageUrl: String by lazy { requireArguments().getString("image").orEmpty() }

    override fun onResume() {
        super.onResume()
        requireActivity().hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.applyPaddingInsets()
        binding.toolbar.applyMarginInsets()
        binding.collapsingToolbar.attachAppBarInsets(binding.appBarLayout)
        // The transition names are the argument values themselves, so a shared-element transition
        // pairs these views with views given the same strings on the opening screen.
        binding.subtitleView.transitionName = subtitle
        binding.image.transitionName = imageUrl
        binding.titleView.transitionName = title
        binding.titleView.text = title
        binding.subtitleView.text = subtitle
        binding.image.loadPlaceholder(imageUrl)
        binding.image.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewModel.brands.observe(viewLifecycleOwner) { list ->
            brands.clear()
            // Sorting case-insensitively before filtering keeps brands that share a first letter
            // together, such as "adidas" and "Asics", so each letter gets one header.
            brands.addAll(list.sortedWith(BrandNameComparator()))
            // Rerunning the stored query keeps the current search in force when the list reloads.
            filterBrands(viewModel.query,
                    BrandFilterCallback { _, filtered ->
                        items.clear()
                        if (filtered.isNotEmpty()) {
                            items.addAll(filtered)
                        }
                        binding.brandsList.adapter?.notifyDataSetChanged()
                    })
        }

        // The brands that a typed query leaves.
        viewModel.filteredBrands.observe(viewLifecycleOwner) { filtered ->
            items.clear()
            items.addAll(filtered)
            binding.brandsList.adapter?.notifyDataSetChanged()
        }

        // A failed load's message, or the default one, as a toast.
        viewModel.errorMessage.observe(viewLifecycleOwner) { text ->
            val message = text?.ifEmpty {
                getString(R.string.error_default_title)
            } ?: getString(R.string.error_default_title)
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        // The view model supplies the callback, so it decides what each typed query's result does.
        viewModel.filterCallback.observe(viewLifecycleOwner) { callback ->
            // An emptied field lists every brand again.
            binding.searchField.doAfterTextChanged { text ->
                filterBrands(text?.toString().orEmpty(), callback)
                binding.brandsList.scrollToPosition(0)
            }
        }

        // A brand opens its catalogue.
        binding.brandsList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter holds the items list itself, which the observers change in place. A missing
        // image, label or id reaches the grid as an empty string.
        binding.brandsList.adapter = BrandsListAdapter(items) { brand ->
            (requireActivity() as ActivityHost).openProductGrid(
                brand.media?.image?.url.orEmpty(), brand.label.orEmpty(), brand.id.orEmpty(), null, Gender.WOMEN.value
            )
        }
    }

    private val brands: ArrayList<Brand> = ArrayList()

    /**
     * Lowercase letter strings, used as headers, mixed with Brand objects.
     */
    private val items = ArrayList<Any>()

    // Keeps brands whose name, or a word in it, starts with the query; each run of
    // brands is headed by its lowercase first letter.
    fun filterBrands(w: String, f: BrandFilterCallback) {
        viewModel.query = w
        // A fresh list is built here, and the items field changes only if the callback copies this
        // one in.
        val items = ArrayList<Any>()
        var prev = ""
        brands.filter {
            // Matches at the start of the label or of any later word: "hil" matches "Tommy
            // Hilfiger" via " hil". Labels and the query are lowercased with Locale.ROOT.
            it.label.orEmpty().lowercase(Locale.ROOT).startsWith(w.lowercase(Locale.ROOT)) || it.label.orEmpty().lowercase(Locale.ROOT).contains(" ${w.lowercase(Locale.ROOT)}")
        }.forEach {
            // With an empty query every brand passes, so "Adidas", "Asics" and "Boss" give ["a",
            // Adidas, Asics, "b", Boss]. A header is added only when the first letter changes.
            val l = it.label.orEmpty().take(1).lowercase(Locale.ROOT)
            if (prev.isEmpty() || prev != l) {
                items.add(l)
                items.add(it)
                prev = l
            } else {
                items.add(it)
            }
        }
        f.onFiltered(w, items)
    }

    private class BrandNameComparator : Comparator<Any> {

        override fun compare(obj1: Any?, obj2: Any?): Int {
            // Both arguments are cast to Brand, so only lists of Brand can be sorted with it. A
            // null label sorts as the empty string, ahead of every non-empty label.
            val i = (obj1 as Brand).label.orEmpty()
            val j = (obj2 as Brand).label.orEmpty()
            return String.CASE_INSENSITIVE_ORDER.compare(i, j)
        }
    }

    companion object

    /** The screen's views, for its scroll handler (ScrollFocusListener). */
    fun binding() = binding
}
