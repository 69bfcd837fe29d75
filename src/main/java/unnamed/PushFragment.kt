/*
 * Shows the push screen and reports back to the previous screen when it closes. On view creation
 * it records the open time, picks a woman or man image, animates the layout, and wires both
 * buttons to PushClick with 0 and 1. Back presses and any result from the launcher both end in
 * finishWithResult.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class PushFragment: BaseFragment2(R.layout.fragment_push) {
    override val screenName = "PushFragment"

    object PushBindingFactory : (View) -> FragmentPushBinding {
        override fun invoke(view: View): FragmentPushBinding {
            return FragmentPushBinding.bind(view)
        }
    }

    val viewModel: PushViewModel by viewModel()
    val binding by viewBinding(PushBindingFactory)
    /**
     * Registered as a property initializer because activity result callers must be registered
     * before the fragment is started; any returned result, whatever its code, closes the screen.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishWithResult() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.saveOpenPushScreenTime()
        val imageRes = if (viewModel.isFemale()) R.drawable.ic_push_item_woman else R.drawable.ic_push_item_man
        val drawable = ContextCompat.getDrawable(requireContext(), imageRes)
        binding.image.setImageDrawable(drawable)
        binding.actionButton.isActivated = true
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.push_button_animation)
        binding.layout.setAnimation(animation)
        binding.actionButton.setOnClickListener(PushClick(this, 0))
        binding.button.setOnClickListener(PushClick(this, 1))
        val dispatcher = requireActivity().onBackPressedDispatcher
        val lifecycleOwner: LifecycleOwner? = viewLifecycleOwner
        val callback = BackPressedCallback { finishWithResult() }
        if (lifecycleOwner != null) {
            // Tying the callback to the view lifecycle removes it when the view is destroyed.
            dispatcher.addCallback(lifecycleOwner, callback)
        } else {
            dispatcher.addCallback(callback)
        }
    }

    fun finishWithResult() {
        // The boolean is posted under this request key before the fragment is popped.
        setFragmentResult("request_key_push", bundleOf("is_push_response" to true))
        parentFragmentManager.popBackStack()
    }
}
