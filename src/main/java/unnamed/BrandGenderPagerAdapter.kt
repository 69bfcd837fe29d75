package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

/**
 * The pages of a brand's catalogue, one per gender (titled by it), each listing the gender's
 * categories; a category opens the brand's listing for it.
 */
class BrandGenderPagerAdapter(
    private val activity: FragmentActivity,
    private val genders: () -> List<Category>,
    private val brandId: () -> String
) : PagerAdapter() {

    override fun getCount(): Int = genders().size

    override fun getPageTitle(position: Int): CharSequence? = genders().getOrNull(position)?.title

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    // Pages are rebuilt on every change of the genders.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val gender = genders()[position]
        val adapter = CategoryAdapter { category, _ ->
            activity.openFilteredListing(
                category.id.orEmpty(), gender.id.orEmpty(), "", "brands", brandId(), "", linkedMapOf(),
                category.title, "brand"
            )
        }
        adapter.items = gender.children.orEmpty()
        val page = RecyclerView(container.context).apply {
            layoutManager = LinearLayoutManager(container.context)
            this.adapter = adapter
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
