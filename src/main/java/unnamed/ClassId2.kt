/*
 * Identifier pairing an FqName with a top-level Name, compared and hashed by both fields.
 */
package unnamed

class ClassId2 {
    val fqName: FqName
    val topLevelName: Name

    constructor(fqName: FqName, topLevelName: Name) {
        this.fqName = fqName
        this.topLevelName = topLevelName
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is ClassId2) return false
        val d = obj
        return fqName == d.fqName && topLevelName == d.topLevelName
    }

    override fun hashCode(): Int {
        // With topLevelName hash 1 and fqName hash 2 the result is (1 + 2 * 961) * 31 = 59613.
        return (topLevelName.hashCode() + fqName.hashCode() * 961) * 31
    }

    override fun toString(): String {
        return (fqName.b()).replace('.', '/') + "/" + topLevelName
    }

    companion object {
        init {
            FqName.j(NameConstants.reserved)
        }
    }
}
