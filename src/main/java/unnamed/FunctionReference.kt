/*
 * Represents a reference to a named function with a receiver, an owner class and a signature,
 * compared by value and rendered through Reflection.factory.
 */
package unnamed

import java.io.Serializable

class FunctionReference(
    protected val receiver: Any?,
    private val owner: Class<*>?,
    private val name: String,
    private val signature: String,
) : FunctionBase, Serializable {

    /**
     * isTopLevel, arity and flags are fixed constants, so two references can differ in equals only
     * by receiver, owner, name or signature.
     */
    private val isTopLevel: Boolean = false

    override val arity: Int = 2

    private val flags: Int = 2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionReference) return false
        return isTopLevel == other.isTopLevel && arity == other.arity && flags == other.flags && receiver == other.receiver && owner == other.owner && name == other.name && signature == other.signature
    }

    override fun hashCode(): Int {
        var result = receiver?.hashCode() ?: 0
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + signature.hashCode()
        // 1231 and 1237 are the hash values that Java's Boolean uses for true and false.
        result = 31 * result + if (isTopLevel) 1231 else 1237
        result = 31 * result + arity
        result = 31 * result + flags
        return result
    }

    override fun toString(): String {
        return Reflection.factory.renderLambdaToString(this)
    }
}
