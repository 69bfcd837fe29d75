/*
 * Named element that holds a Java class and can be used where a ClassObjectArgument is expected.
 */
package unnamed

class TypedWrapper2(
    name: Name?,
    val type: Class<*>,
) : NamedElement(name),
    ClassObjectArgument
