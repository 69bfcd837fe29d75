/*
 * An AbstractMemberLookup subclass that adds nothing and requires a non-null type argument.
 */
package unnamed

class TypedWrapper<T : Any> : AbstractMemberLookup<T>()
