/*
 * Holds the FqName kotlin.suspend and, on first access, builds a ClassId for suspend in the
 * built-in kotlin package.
 */
package unnamed

object CoroutineNames {
    val suspendFqName: FqName = FqName("kotlin.suspend")

    init {
        ClassId(BuiltInNames.kotlinPackage, Name.identifier("suspend"))
    }
}
