package unnamed

/** The view model base class of the app's view models: androidx.lifecycle.ViewModel. */
typealias CloseableViewModel = androidx.lifecycle.ViewModel

/** A view model's observable value holder. */
typealias LiveDataValue<T> = androidx.lifecycle.MutableLiveData<T>

/** The same screen base under its second name. */
typealias BaseFragment2 = BaseFragment

/** Kotlin's function-reference base class, extended by the binding factories. */
typealias FunctionReference2 = kotlin.jvm.internal.FunctionReferenceImpl
