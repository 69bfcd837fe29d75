package unnamed

/** The view model base class of the app's view models: androidx.lifecycle.ViewModel. */
typealias CloseableViewModel = androidx.lifecycle.ViewModel

/** A view model's observable value holder. */
typealias LiveDataValue<T> = androidx.lifecycle.MutableLiveData<T>
