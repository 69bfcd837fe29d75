/*
 * Forwards every BaseFilter call to delegate except b, which always returns true, and d, which
 * wraps a non-null delegate result through CaptureContextFactory, passing the element's mapping if
 * it is a TypeMapping, else null.
 */
package unnamed

public class DelegatingFilter(
    public val delegate: BaseFilter,
) : BaseFilter() {

    override fun a(): Boolean = delegate.a()

    override fun b(): Boolean = true

    override fun c(setting: Annotations): Annotations = delegate.c(setting)

    override fun d(element: KotlinType): Item? {
        val capture = delegate.d(element) ?: return null
        return CaptureContextFactory.create(capture, element.P0().a() as? TypeMapping)
    }

    override fun e(): Boolean = delegate.e()

    override fun f(element: KotlinType, options: TransformOptions): KotlinType = delegate.f(element, options)
}
