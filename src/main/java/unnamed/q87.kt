package unnamed

/** The lifecycle library's ViewModel under its shrunk name (OnboardingViewModel extends it). */
typealias q87 = androidx.lifecycle.ViewModel
