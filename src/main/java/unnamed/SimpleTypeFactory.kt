/*
 * Builds a SimpleTypeSpec with the given nullability, defaulting to empty annotations and default
 * attributes.
 */
package unnamed

fun SimpleType(
    nullable: Boolean,
    annotations: TypeAnnotations = TypeAnnotations.EMPTY,
    attr: TypeAttributes = TypeAttributes.DEFAULT
): SimpleTypeSpec = SimpleTypeSpec(nullable, true, SimpleEntitlementWithEonBadge, annotations, attr)
