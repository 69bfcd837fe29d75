/*
 * A contract for mapping a KotlinType to a ScreenState and reporting whether the source is active.
 */
package unnamed

internal interface StateSource {
    fun getDescriptor(type: KotlinType): ScreenState
    val isActive: Boolean
}
