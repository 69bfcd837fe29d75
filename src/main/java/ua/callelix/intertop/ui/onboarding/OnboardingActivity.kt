/*
 * Onboarding screen. It inflates its sections, wires their buttons to OnboardingClick handlers and
 * routes view-model LiveData to OnboardingStateHandler instances. Activity results and the
 * "request_key_push" fragment result both go to OnboardingResultHandler instances. The handlers
 * receive this activity, so they can use its public binding, viewModel, selectedCategories and
 * resultLauncher.
 */
package ua.callelix.intertop.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.OnboardingBinding
import unnamed.OnboardingClick
import unnamed.OnboardingResultHandler
import unnamed.OnboardingStateHandler
import unnamed.OnboardingViewModel
import unnamed.SplashVideoHelper
import unnamed.applyPaddingInsets

class OnboardingActivity : BaseActivity() {

    /**
     * Unsynchronised lazy init, which is fine because the binding is first touched in onCreate on
     * the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        OnboardingBinding.inflate(layoutInflater)
    }

    val viewModel by viewModel<OnboardingViewModel>()

    val selectedCategories = arrayListOf<String>()
    private val excludedItems = arrayListOf<Any>()
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the activity reaches STARTED.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OnboardingResultHandler(this)::deliver)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Each section root gets padding from window insets.
        binding.sectionC.root.applyPaddingInsets()
        binding.sectionB.root.applyPaddingInsets()
        binding.sectionD.root.applyPaddingInsets()

        // Both options in sectionB share the same handler code, so the click handler must tell
        // them apart by the clicked view.
        binding.sectionC.primaryButton.setOnClickListener(OnboardingClick(this, 0))
        binding.sectionC.secondaryButton.setOnClickListener(OnboardingClick(this, 2))
        binding.sectionB.firstOption.setOnClickListener(OnboardingClick(this, 4))
        binding.sectionB.secondOption.setOnClickListener(OnboardingClick(this, 4))
        binding.sectionB.nextButton.setOnClickListener(OnboardingClick(this, 3))
        binding.sectionD.chips.setOnClickListener(OnboardingClick(this, 1))

        viewModel.errorMessage.observe(this, OnboardingStateHandler(this, 0))
        viewModel.genderState.observe(this, OnboardingStateHandler(this, 1))
        viewModel.sellerState.observe(this, OnboardingStateHandler(this, 2))

        supportFragmentManager.setFragmentResultListener(
            "request_key_push",
            this,
            OnboardingResultHandler(this)
        )
    }

    /**
     * Playback restarts on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        SplashVideoHelper.play(this, binding.videoView)
    }
}
