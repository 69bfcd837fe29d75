/*
 * True only when the node's route is non-null and both its short name and its full name equal
 * Constants.fqName.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object CurrentOsFilter : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        val os = (it as TypeNode).getNavigation().getRoute()
        if (os != null) {
            val name = os.name
            val f = Constants.fqName
            return name == f.shortName() && toFqName(os) == f
        }
        return false
    }
}
