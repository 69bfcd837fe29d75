/*
 * Describes a compiled Kotlin class for reporting. Its JVM class name comes from the header's
 * classId, and for multifile class parts a facade name comes from the header's extra string.
 * classId is rebuilt from the internal name whenever it is read, by splitting at the last slash.
 */
package unnamed

class KotlinClassSource(
    header: KotlinClass,
    packageProto: PackageProto,
    nameResolver: NameResolver,
    reportingContext: ReportingContext
) : Named {
    val header: KotlinClass? = header
    val className: JvmClassName = JvmClassName.byClassId(header.classId)
    /**
     * This stays null unless the header kind is MULTIFILE_CLASS_PART and the extra string is
     * non-null and non-empty; in that case the string is read as an internal name.
     */
    val facadeName: JvmClassName? = (header.classHeader).let {
        (it.extraString).takeIf { _ -> it.kind == ClassHeader.HeaderKind.MULTIFILE_CLASS_PART
        }
    }?.takeIf(String::isNotEmpty)?.let(JvmClassName::byInternalName)

    init {
        val moduleNameIndex: Int? = packageProto.getExtensionOrNull(JvmProtoBuf.packageModuleName)
        moduleNameIndex?.let { it ->
            nameResolver.getString(it)
        }
    }
    override fun getName(): String {
        // Goes through classId, so a class named a/b/C reports as Class 'a.b.C'.
        return "Class '" + classId.asSingleFqName().asString() + "'"
    }

    override fun toString(): String = KotlinClassSource::class.java.simpleName + ": " + className

    /**
     * For example, "a/b/C" gives package a.b and short name C, while a name with no slash lands in
     * the root package with the whole name.
     */
    val classId: ClassId
        get() {
            val internalName = className.internalName
            val lastIndexOf = internalName.lastIndexOf("/")
            val packageFqName = if (lastIndexOf == -1) {
                FqName.ROOT
            } else {
                FqName(internalName.substring(0, lastIndexOf).replace('/', '.'))
            }
            var shortName = className.getInternalName()
            val lastIndexOf2 = shortName.lastIndexOf('/')
            // Only '/' is split on, so characters such as '$' stay in the short name.
            if (lastIndexOf2 != -1) {
                shortName = shortName.substring(lastIndexOf2 + 1, shortName.length)
            }
            return ClassId(packageFqName, Name.identifier(shortName))
        }
}
