/*
 * Represents an error type whose message fills the kind's template with the arguments and then
 * wraps the result in the error-type template; it has no supertypes or parameters and is not
 * denotable.
 */
package unnamed

class ErrorType internal constructor(
    val kind: ErrorKind, vararg val arguments: String
) : FlexibleType {
    val message: String = ErrorMessages.ERROR_TYPE.value.format(kind.value.format(*arguments))

    override val memberScope: MemberScope
        get() = BuiltInsModule.instance

    override val declarationDescriptor: ClassifierDescriptor
        get() = ErrorFactory.errorConstructor

    override val supertypes: Collection<KotlinType>
        get() = emptyList()

    override val parameters: List<TypeMapping>
        get() = emptyList()

    override val isDenotable: Boolean
        get() = false

    override fun toString(): String = message
}
