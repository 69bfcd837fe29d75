package unnamed

/**
 * Property with two receivers whose getter is created lazily and shared by invoke and getter.
 */
open class DelegatedProperty2<D, E, out V> : ReflectedProperty<V>, Property2<D, E, V> {
    /**
     * Constructs a delegated property with the given owner, name and signature.
     */
    constructor(container: DeclarationContainer, name: String, signature: String) : super(container, name, signature, CallableRef.NO_RECEIVER)

    /**
     * Constructs a delegated property with the given descriptor.
     */
    constructor(container: DeclarationContainer, descriptor: PropertyDeclaration) : super(container, descriptor)

    class Getter<D, E, out V>(@JvmField val property: DelegatedProperty2<D, E, V>) : ReflectedProperty.Getter<V>(), Property2.Getter<D, E, V> {
        override fun ownerProperty(): ReflectedProperty<V> = property

        // Calls through the property's single lazily built getter with both receivers.
        override fun invoke(thiz: D, that: E): V = property.getterLazy.value.call(thiz, that)

        override fun referencedProperty(): KPropertyRef<V> = property
    }

    @JvmField
    val getterLazy: LazyRef<Getter<D, E, V>> = Lazies.lazy(LazyMode.PUBLICATION) { Getter(this) }

    init {
        // The delegate-source lazy is created but its result is not kept.
        Lazies.lazy(LazyMode.PUBLICATION) { computeDelegateSource() }
    }

    final override fun createGetter(): ReflectedProperty.Getter<V> = getterLazy.value

    /**
     * Uses the same lazy getter as createGetter, so every access path shares one getter instance.
     */
    final override fun invoke(thiz: D, that: E): V = getterLazy.value.call(thiz, that)

    final override val getter: Property2.Getter<D, E, V>
        get() = getterLazy.value
}
