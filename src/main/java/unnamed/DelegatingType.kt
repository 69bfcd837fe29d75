/*
 * Abstract base that routes nullability and attribute changes through a delegate type, and returns
 * itself when nothing would change.
 */
package unnamed

/**
 * A type that delegates to another type.
 */
abstract class DelegatingType(
    final override val delegate: KotlinType2
) : DelegatingTypeBase() {

    final override fun withNullability(isNullable: Boolean): KotlinType2 {
        if (isNullable != isDynamic) {
            return delegate.withNullability(isNullable).replaceAttributes(attributes)
        }
        return this
    }

    final override fun replaceAttributes(newAttributes: HashTrieMap): KotlinType2 {
        // The maps are compared by reference, so an equal but distinct map still produces a new
        // wrapper.
        if (newAttributes !== attributes) {
            return DelegatingTypeWrapper(this, newAttributes)
        }
        return this
    }
}
