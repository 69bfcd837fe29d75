package unnamed

import androidx.activity.result.ActivityResultLauncher

// The main screen's classes under the names that NavigationActivity and its view model use.

/** The personal flow repository, whose loading state the main screen shows. */
typealias BrandObserver = PersonalFlowViewModel

/** The catalogue repository (brands, categories). */
typealias BrandRepository = ShoppingRepository

/** A launcher registered with registerForResult; launch takes the contract's input. */
typealias ResultLauncher = ActivityResultLauncher<Any?>

/** What the in-app update check reports: its status is the update's availability. */
typealias UpdateInfo = UpdateState

/** The shared-element transition of the category, collection and favourites screens. */
internal typealias SharedElementTransition = ChangeTransitionSet
