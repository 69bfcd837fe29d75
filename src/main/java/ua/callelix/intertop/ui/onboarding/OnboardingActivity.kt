package ua.callelix.intertop.ui.onboarding

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.CountryHandler
import unnamed.GenderHandler
import unnamed.LaunchResultCallback
import unnamed.NextClick
import unnamed.OnboardingBinding
import unnamed.OnboardingClick
import unnamed.OnboardingStateHandler
import unnamed.OnboardingViewModel
import unnamed.PushRequestResultListener
import unnamed.ResultContract
import unnamed.ResultLauncher
import unnamed.SkipClick
import unnamed.VideoPlayback
import unnamed.applyPaddingInsets

class OnboardingActivity : BaseActivity() {

    /**
     * NONE is enough because the binding is only touched on the main thread. It inflates on first
     * access in setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        OnboardingBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<OnboardingViewModel>()

    private val items = arrayListOf<Any>()
    private val excludedItems = arrayListOf<Any>()
    /**
     * registerForActivityResult must run before the activity reaches STARTED, which a property
     * initializer guarantees.
     */
    private val resultLauncher: ResultLauncher =
        registerForActivityResult(ResultContract(), LaunchResultCallback(this, 5)) as ResultLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.sectionC.root.applyPaddingInsets()
        binding.sectionB.root.applyPaddingInsets()
        binding.sectionD.root.applyPaddingInsets()

        binding.sectionC.primaryButton.setOnClickListener(OnboardingClick(this, 0))
        binding.sectionC.secondaryButton.setOnClickListener(SkipClick(this, 1))
        binding.sectionB.secondButton.setOnClickListener(NextClick(this, 1))
        binding.sectionD.chips.setOnClickListener(OnboardingClick(this, 1))

        viewModel.errorMessage.observe(this, OnboardingStateHandler(this, 0))
        viewModel.genderState.observe(this, GenderHandler(this, 25))
        viewModel.sellerState.observe(this, OnboardingStateHandler(this, 1))
        viewModel.countryState.observe(this, CountryHandler(this, 0))

        // The key must match the one the fragment uses to set its result. The listener is tied to
        // this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(
            "request_key_push",
            this,
            PushRequestResultListener(this, 3)
        )
    }

    /**
     * Playback is started on every resume, so it runs again after returning from the background.
     */
    override fun onResume() {
        super.onResume()
        VideoPlayback.start(this, binding.videoView)
    }
}
