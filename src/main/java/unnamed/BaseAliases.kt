package unnamed

/** The same screen base under its second name. */
typealias BaseFragment2 = BaseFragment

