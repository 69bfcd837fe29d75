/*
 * Finds class data by locating the binary class for an id with the default metadata version and
 * reading it through the resolver; a class that is not found gives null.
 */
package unnamed

class ReferenceResolver(val resolver: DescriptorResolver, val classFinder: BinaryClassFinder) : ClassDataFinder {
    override fun findClassData(classId: ClassId): ClassData? {
        val kotlinJvmBinaryClass = findBinaryClass(classFinder, classId, MetadataVersion.DEFAULT)
        if (kotlinJvmBinaryClass == null) {
            return null
        }
        val `object` = kotlinJvmBinaryClass as RuntimeBinaryClass
        // Consistency check; its result is not used.
        classIdOf(`object`.klass).equals(classId)
        return resolver.readClassData(kotlinJvmBinaryClass)
    }
}
