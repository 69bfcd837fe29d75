/*
 * Loads a property's annotations from its proto message through the deserializer's annotation
 * loader, passing along the given callable kind.
 */
package unnamed

class ProtoAnnotationsSupplier(
    private val deserializer: FileDeserializer,
    private val proto: ProtoMessage,
    private val kind: AnnotatedCallableKind,
) : Lambda<List<AnnotationDescriptor>>(0), Function0<List<AnnotationDescriptor>> {

    override fun invoke(): List<AnnotationDescriptor> {
        val container = deserializer.asProtoContainer(deserializer.context.containingDeclaration)
        val result: List<AnnotationDescriptor>? = container?.let {
            deserializer.context.components.annotationAndConstantLoader.loadPropertyAnnotations(it, proto, kind)
        }
        // When the containing declaration has no proto container, the empty list is returned
        // instead of null.
        return result ?: EmptyList
    }
}
