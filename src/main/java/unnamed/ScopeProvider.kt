/*
 * Adds access to a lexical scope on top of annotation, member and descriptor ownership.
 */
package unnamed

interface ScopeProvider : AnnotationOwner, MemberDescriptor, DescriptorOwner {

    fun getScope(): LexicalScope
}
