package unnamed

/**
 * Represents the class's underlying property of an inline class or value class.
 */
class InlineClassRepresentation<Type : KotlinType>(
    val underlyingPropertyName: Name,
    val underlyingType: Type
) : ClassRepresentation<Type>() {

    /**
     * Prints both constructor properties in data-class style.
     */
    override fun toString(): String {
        return "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, " +
            "underlyingType=$underlyingType)"
    }
}
