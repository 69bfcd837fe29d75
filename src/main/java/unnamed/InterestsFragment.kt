package unnamed

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

/**
 * The user's interests: rows of the other gender's categories and of clothing styles, each
 * ticked when followed; save sends the lists that changed and closes the screen.
 */
class InterestsFragment : BaseFragment(R.layout.fragment_interests) {
    override val screenName = "InterestsFragment"

    val viewModel: InterestsViewModel by viewModel()
    val binding by viewBinding(FragmentInterestsBinding::bind)

    val bindingGenders: InterestsGendersBinding
        get() = binding.genders
    val bindingStyles: InterestsStylesBinding
        get() = binding.styles

    /** Gender categories: the ids saved on the server, the ids ticked now, and whether they differ. */
    val styleIds = arrayListOf<String>()
    val styleSelections = arrayListOf<String>()
    var stylesChanged = false

    /** Clothing styles: the codes saved on the server, the codes ticked now, and whether they differ. */
    val initialInterests = arrayListOf<String>()
    val selectedInterests = arrayListOf<String>()
    var hasChanges = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.genderCategories.observe(viewLifecycleOwner, InterestsObserver(this, 0))
        viewModel.clothingStyles.observe(viewLifecycleOwner, InterestsObserver(this, 1))
        viewModel.errorMessage.observe(viewLifecycleOwner, InterestsObserver(this, 2))
        viewModel.saved.observe(viewLifecycleOwner) { parentFragmentManager.popBackStack() }
        binding.saveButton.setOnClickListener {
            if (stylesChanged || hasChanges) {
                viewModel.save(stylesChanged, ArrayList(styleSelections), hasChanges, ArrayList(selectedInterests))
            } else {
                parentFragmentManager.popBackStack()
            }
        }
        viewModel.loadGenderCategories()
        viewModel.loadClothingStyle()
    }
}
