/*
 * Holds the attributes that describe how a Java type is used, with defaults for all but the usage.
 * Equality and hashing are written by hand and cover only defaultType, usage, flexibility and both
 * flags.
 */
package unnamed

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeMapping>? = null,
    val defaultType: SimpleType? = null
){
    // visitedTypeParameters takes no part in equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) {
            return false
        }
        return other.defaultType == defaultType && other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility && other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // Each step computes result = 32 * result + field hash, not the usual 31 multiplier; with
        // a null defaultType and usage hash 5, result is 5 after this line, and with flexibility
        // hash 2 it becomes 162 after the next.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
