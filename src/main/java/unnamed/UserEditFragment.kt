/*
 * Runs the form for editing the user's personal data and their list of children. onViewCreated
 * wires the click listeners, fragment-result listeners and view-model observers. Each children
 * emission sets both items and defaultItems, which serve as the baseline for spotting changes.
 * updateSaveButton enables the continue button only when every field passes and the filters or
 * children differ from their baselines. A confirmed phone closes its sheet and saves the form.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class UserEditFragment : BaseFragment2(R.layout.form_layout), Verifiable {

    private val screenTag = "UserEditFragment"

    override val screenName get() = screenTag

    /**
     * Always returns false, after hiding the keyboard and asking the view model to reload the
     * personal data.
     */
    override fun isValid(): Boolean {
        requireActivity().hideKeyboard()
        viewModel.loadUserPersonalData()
        return false
    }

    val binding by viewBinding(FragmentUserEditBinding::bind)

    private val activityHost: ActivityHost by lazy { createActivityHost() }

    val viewModel: UserEditViewModel by viewModel()

    private val adapter by lazy {
        ChildrenAdapter()
    }

    lateinit var dialogHost: SelectionBottomSheet

    /**
     * Holds the last list from childrenFlow, and items is compared with it by equals to tell
     * whether the children changed.
     */
    private var defaultItems = emptyList<ChildInfoItem>()

    /**
     * Holds the form's edited values: saveFilters submits them, and updateSaveButton compares them
     * with selectedFilters.
     */
    @JvmField var pendingFilters = ProfileEntity()

    var selectedFilters = ProfileEntity()

    private var items: List<ChildInfoItem> = emptyList()

    /** The new phone's confirmation by a code, opened when the form is saved with a new phone. */
    val confirmPhoneBottomSheet by lazy { PhoneVerificationFragment() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFragment(this)

        // A child-info result redraws the list from the current items, not from the result bundle.
        parentFragmentManager.setFragmentResultListener(
            "request_key_child_info",
            viewLifecycleOwner
        ) { _, _ ->
            updateList(items)
        }

        // The confirmed phone: the sheet closes and the form is saved (its button off until the answer).
        childFragmentManager.setFragmentResultListener("phone_verification_result", viewLifecycleOwner) { _, result ->
            if (result.getBoolean("extra_verification_success")) {
                // The isAdded check keeps dismiss from running on a sheet that is not attached.
                if (confirmPhoneBottomSheet.isAdded) confirmPhoneBottomSheet.dismiss()
                saveFilters()
                binding.continueButton.isEnabled = false
            }
        }

        with(binding) {
            headerView.applyPaddingInsets()
            headerView.setLeftIconClickListener(activityHost::backPressed)

            contentLayout.visibility = View.VISIBLE
            contentLayout.setOnClickListener { saveFilters() }

            // Opens a sheet with an empty title and message, whose accept button navigates back.
            submitButton.setOnClickListener { showDialog("", "") }

            // Recomputes the continue button and hides the subtitle, and leaves the entered values
            // as they are.
            cancelButton.setOnClickListener { updateSaveButton() }

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = false

            updateList(items)
        }

        viewModel.userRepository.userStorage.userLiveData().observe(viewLifecycleOwner) {
            FormStateObserver(this, 1)(it)
        }

        // Runs until the view lifecycle ends. Each emission becomes the new baseline, so items
        // equals defaultItems right after it.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.childrenFlow.collect { list ->
                defaultItems = list
                items = list
                updateList(list)
            }
        }

        viewModel.statusFlow.observe(viewLifecycleOwner) {
            showHeader(R.color.popup_success, it)
        }

        viewModel.lastLoadFlow.observe(viewLifecycleOwner) {
            updateList(items)
        }

        viewModel.enableFlow.observe(viewLifecycleOwner) {
            showHeader(R.color.colorPrimary, it)
        }

        viewModel.cardFlow.observe(viewLifecycleOwner) {
            updateSaveButton()
        }

        // A view recreated with saved state skips this load.
        if (savedInstanceState == null) {
            // Загружаем данные только при первом создании фрагмента
            viewModel.loadUserPersonalData()
        }
    }

    /**
     * An empty list hides the recycler and the title. The cancel button shows only when the list
     * is non-empty and the stored last name is non-empty.
     */
    private fun updateList(list: List<ChildInfoItem>) = with(binding) {
        adapter.updateItems(list)

        val isEmpty = list.isEmpty()

        recyclerView.visibility =
            if (isEmpty) View.GONE
            else View.VISIBLE

        titleText.visibility =
            if (isEmpty) View.GONE
            else View.VISIBLE

        cancelButton.visibility =
            if (!isEmpty && !viewModel.userPreferences.lastName.isNullOrEmpty()) View.VISIBLE
            else View.GONE
    }

    /**
     * Children are sent only when items differ from defaultItems. Otherwise takeIf yields null, so
     * an unchanged list calls submit with pendingFilters and null.
     */
    fun saveFilters() {
        viewModel.submit(
            pendingFilters,
            takeIf { items != defaultItems }?.items
        )
    }

    /**
     * Sets the subtitle's colour and text, then expands the app bar with animation and animates
     * the subtitle open.
     */
    private fun showHeader(
        @ColorRes color: Int,
        text: String
    ) = with(binding) {
        subtitleText.setBackgroundColor(ContextCompat.getColor(requireContext(), color))
        subtitleText.text = text

        appBarLayout.setExpanded(true, true)
        subtitleText.animateExpand()
    }

    fun showDialog(title: String, message: String) {
        SelectionBottomSheet.Factory.newInstance(
            title = title,
            message = message,
            buttons = SheetButtons(SheetButton(getString(R.string.accepted)) { activityHost.backPressed() }),
        ).show(childFragmentManager, null)
    }

    fun updateSaveButton() = with(binding) {
        subtitleText.gone()

        val hasCorrectData =
            (pendingFilters.isDifferent(selectedFilters) || items != defaultItems)

        // Name, surname and email each need no error, plus either no focus value or non-empty
        // text. Address needs only no error, and the phone must report correct data. Something
        // must also have changed.
        continueButton.isEnabled =
            (!nameField.hasError && (!nameField.hasFocusValue || nameField.text.isNotEmpty()))
                    && (!surnameField.hasError && (!surnameField.hasFocusValue || surnameField.text.isNotEmpty()))
                    && !addressField.hasError
                    && !emailField.hasError && (!emailField.hasFocusValue || emailField.text.isNotEmpty())
                    && phoneField.hasCorrectData
                    && hasCorrectData

        // The save-on-click content layout is shown only while nothing differs from the baselines.
        contentLayout.visibility = if (hasCorrectData) View.GONE else View.VISIBLE
    }
}

/** The user's personal data, as NavigationActivity names it. */
typealias PersonalDataFragment = UserEditFragment
