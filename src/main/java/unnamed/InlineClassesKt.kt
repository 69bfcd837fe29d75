/*
 * Extension helpers that ask the compiler's descriptor model whether a class or type is an inline
 * class and, when it is, return the class's underlying type.
 */
package unnamed

private val jvmInlineClassId = ClassId.fromFqName(FqName("kotlin.jvm.JvmInline"))

fun DeclarationDescriptor.isInlineClassDescriptor(): Boolean =
    this is ClassDescriptor && this.inlineClassRepresentation() is InlineClassRepresentation

fun KotlinType.isInlineClassType(): Boolean =
    constructor.declarationDescriptor?.isInlineClassDescriptor() ?: false

/**
 * True for a non-extension property whose name equals the inline representation name of its
 * containing class. Any other containing declaration gives null, which never equals a name.
 */
fun PropertyDescriptor.isInlinePropertyOf(): Boolean {
    return extensionReceiverParameter == null &&
        this@isInlinePropertyOf.containingDeclaration.let { declaration ->
            val inlineClassRepresentation =
                (declaration as? ClassDescriptor)?.inlineClassRepresentation()
            (inlineClassRepresentation as? InlineClassRepresentation)?.name
        } == name
}

/**
 * Returns null when the type's descriptor is not a class or when the class is not inline.
 */
fun KotlinType.getInlineUnderlyingType(): SimpleType? =
    (constructor.declarationDescriptor as? ClassDescriptor)?.let { classDescriptor ->
        val inlineClassRepresentation =
            classDescriptor.inlineClassRepresentation()
        (inlineClassRepresentation as? InlineClassRepresentation)?.underlyingType
    }
