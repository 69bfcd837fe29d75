/*
 * Wraps a type reference as a member name, computing its class name once; value, equality, hashing
 * and toString all use that name.
 */
package unnamed

/**
 * Key identified by the name of a class reference.
 */
class ClassNameKey(val kClass: TypeRef<*>) : MemberName {
    val className: String = TypeNames.nameOf(kClass)
    override val value: String
        get() = className

    /**
     * Subclass instances never compare equal, because the classes must match exactly.
     */
    override fun equals(other: Any?): Boolean =
        (this === other) || (other != null && ClassNameKey::class.java == other.javaClass &&
                this.className == (other as ClassNameKey).className)

    override fun hashCode(): Int {
        return className.hashCode()
    }
    override fun toString(): String {
        return className
    }
}
