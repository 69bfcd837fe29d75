/*
 * Builds JVM-style name strings; the java/lang and java/util helpers prefix the class path and
 * pass the work to qualifyAll.
 */
package unnamed

/**
 * Builds JVM constructor descriptors (`<init>(sig)V`) and qualified
 * class-member names ("java/lang/X.method").
 */
object MemberNames {

    fun buildConstructorDescriptors(vararg argumentTypeSignatures: String): Array<String> {
        // Each signature gives one descriptor, so "I" becomes "<init>(I)V".
        return argumentTypeSignatures.map { "<init>($it)V" }.toTypedArray()
    }

    fun qualifyAll(classPath: String, vararg methodNames: String): LinkedHashSet<String> {
        // LinkedHashSet keeps input order and drops duplicates, so ("java/lang/String", "trim")
        // gives "java/lang/String.trim".
        return methodNames.mapTo(LinkedHashSet()) { "$classPath.$it" }
    }

    fun javaLangNames(className: String, vararg methodNames: String): LinkedHashSet<String> {
        return qualifyAll("java/lang/$className", *methodNames)
    }

    fun javaUtilNames(className: String, vararg methodNames: String): LinkedHashSet<String> {
        return qualifyAll("java/util/$className", *methodNames)
    }
}
