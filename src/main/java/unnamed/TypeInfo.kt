package unnamed

/**
 * Describes a type as a classifier plus arguments, with nullability kept as a separate flag.
 */
public interface TypeInfo : ScopeProvider, TypeMarker {
    /** Classifier of this type. */
    public val classifier: TypeClassifier

    /** Type arguments. */
    public val arguments: List<TypeArgument>

    /** Whether the type is nullable. */
    public val isMarkedNullable: Boolean
}
