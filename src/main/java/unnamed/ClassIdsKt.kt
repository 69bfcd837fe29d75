/*
 * Builds ClassId values for top-level names in the fixed packages held by BuiltInNames, and
 * derives array and unsigned ids by adding to a short name. It also provides a map inversion
 * helper.
 */
package unnamed

import java.util.LinkedHashMap

private val annotationClassName: FqName = FqName("java.lang").child(Name.identifier("annotation"))

fun kotlinTopLevelId(
  str: String
): ClassId {
  return ClassId(BuiltInNames.kotlinPackage, Name.identifier(str))
}

fun <K, V> LinkedHashMap<K, V>.invertMap(): LinkedHashMap<V, K> {
  // The capacity hint from MapsUtil and CollectionsUtil is raised to at least 16. The result keeps
  // the source's entry order.
  val capacity = MapsUtil.mapCapacity(CollectionsUtil.collectionSizeOrDefault(entries, 10))
  val map1 = LinkedHashMap<V, K>(if (capacity < 16) 16 else capacity)
  for (entry in entries) {
    // Duplicate values collapse, because a later key overwrites an earlier one, so the inverted
    // map can be smaller than the source.
    map1[entry.value] = entry.key
  }
  return map1
}

fun arrayClassId(name: Name): ClassId {
  val arrayId = BuiltInNames.arrayId
  val packageFqName: FqName = arrayId.packageFqName
  // Appends the array id's short name to the given name and keeps the array id's package.
  val arrayName = Name.identifier(name.asString() + (arrayId.shortClassName).asString())
  return ClassId(packageFqName, arrayName)
}

fun builtinTopLevelId(str: String): ClassId {
  return ClassId(BuiltInNames.builtinPackage, Name.identifier(str))
}

fun javaTopLevelId(str: String): ClassId {
  return ClassId(BuiltInNames.javaPackage, Name.identifier(str))
}

fun ClassId.unsignedClassId(): ClassId {
  val kotlinPackage = BuiltInNames.kotlinPackage
  // The result is always placed in kotlinPackage, whatever the receiver's package; for example,
  // Int becomes UInt.
  val name = Name.identifier("U" + shortClassName.asString())
  return ClassId(kotlinPackage, name)
}
