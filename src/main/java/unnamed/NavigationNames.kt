package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

// The main screen's classes under the names that NavigationActivity and its view model use.

/** The personal flow repository, whose loading state the main screen shows. */
typealias BrandObserver = PersonalFlowViewModel

/** The catalogue repository (brands, categories). */
typealias BrandRepository = ShoppingRepository


/** A launcher registered with registerForResult; launch takes the contract's input. */
typealias ResultLauncher = ActivityResultLauncher<Any?>

/** Starts an activity for its result (an ActivityResult). */
typealias StartActivityContract = ActivityResultContracts.StartActivityForResult

/** Asks for runtime permissions (a map of permission to granted). */
typealias RequestPermissionsContract = ActivityResultContracts.RequestMultiplePermissions

/** Picks a piece of content of a MIME type (its Uri). */
typealias SecondaryResultContract = ActivityResultContracts.GetContent

/** What the in-app update check reports: its status is the update's availability. */
typealias UpdateInfo = UpdateState

/** The ease the shared-element transitions animate with. */
typealias DefaultEaseInterpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator

/** The shared-element transition of the category, collection and favourites screens. */
internal typealias SharedElementTransition = ChangeTransitionSet
