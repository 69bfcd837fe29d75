/*
 * Pairs a nullability qualifier with the places it applies to and a definitely-not-null flag.
 */
package unnamed

data class JavaDefaultQualifiers(
    public val nullabilityQualifier: NullabilityInfo,
    val qualifierApplicabilityTypes: Collection<QualifierApplicabilityType>,
    val definitelyNotNull: Boolean
) {
    /**
     * Derives definitelyNotNull: true exactly when the qualifier equals Nullability.NOT_NULL.
     */
    constructor(
        nullabilityQualifier: NullabilityInfo,
        qualifierApplicabilityTypes: Collection<QualifierApplicabilityType>,
    ) : this(
        nullabilityQualifier,
        qualifierApplicabilityTypes,
        nullabilityQualifier.qualifier == Nullability.NOT_NULL
    )
}
