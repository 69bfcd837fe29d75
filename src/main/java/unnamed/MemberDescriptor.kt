/*
 * Describes a member's visibility and its open, abstract and final flags.
 */
package unnamed

import org.jetbrains.annotations.NotNull

interface MemberDescriptor : Descriptor {
    @NotNull
    fun getVisibility(): VisibilityKind

    val isOpen: Boolean

    val isAbstract: Boolean

    val isFinal: Boolean
}
