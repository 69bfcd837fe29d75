package unnamed

/** The same screen base under its second name. */
typealias BaseFragment2 = BaseFragment

/** Kotlin's function-reference base class, extended by the binding factories. */
typealias FunctionReference2 = kotlin.jvm.internal.FunctionReferenceImpl
