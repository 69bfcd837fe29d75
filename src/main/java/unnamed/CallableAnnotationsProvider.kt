/*
 * Acts as a no-argument function whose delegated lambda asks the owner's annotation loader for one
 * parameter's annotations, returning them as a list.
 */
package unnamed

internal class CallableAnnotationsProvider(
    private val owner: MemberDecoder,
    private val containerOfCallable: CallableContainer,
    private val callable: CallableProto,
    private val kind: CallableKind,
    private val index: Int,
    private val proto: ParameterProto,
) : () -> List<Any?> by {
    owner.context.components.annotationLoader.loadParameterAnnotations(containerOfCallable, callable, kind, index, proto).toList()
}
