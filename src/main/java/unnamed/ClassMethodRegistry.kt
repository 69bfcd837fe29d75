/*
 * Records method signatures in a JVM descriptor style, each mapped to the annotation holders of
 * its return value and parameters. A MethodBuilder is bound to one owner internal name. Its
 * addMethod runs a configuration block on a fresh MethodSignatureBuilder, builds the key from the
 * collected types, and stores an ItemGroup in the shared map.
 */
package unnamed

class ClassMethodRegistry {
    /**
     * Keys look like "owner.name(args)ret". Re-adding the same key replaces the value but keeps
     * its first insertion position.
     */
    val methods = LinkedHashMap<String, ItemGroup>()

    inner class MethodBuilder(val internalName: String) {
        fun addMethod(name: String, block: MethodSignatureBuilder.() -> Unit) {
            val signatureBuilder = MethodSignatureBuilder(name).apply(block)

            val argSignature = signatureBuilder.parameters.map { it.first }
                .joinToString("") { if (it.length > 1) "L$it;" else it }
            val returnSignature = signatureBuilder.returnType.first
            // For example, name "get" with parameter "I" and return "java/lang/Object" gives
            // "get(I)Ljava/lang/Object;".
            val fullSignature = "$name($argSignature)${if (returnSignature.length > 1) "L$returnSignature;" else returnSignature}"

            methods["$internalName.$fullSignature"] = ItemGroup(
                returnType = signatureBuilder.returnType.second,
                parameters = signatureBuilder.parameters.map { it.second }
            )
        }

        inner class MethodSignatureBuilder(name: String) {
            val parameters = ArrayList<Pair<String, MapHolder?>>()
            var returnType: Pair<String, MapHolder?> = "V" to null

            fun addParameter(type: String, vararg annotations: ConnectionOptions) {
                // Annotations are keyed by their position, and a parameter with none gets null
                // instead of an empty holder.
                parameters.add(type to annotations.withIndex()
                    .associateBy({ it.index }, { it.value })
                    .takeIf { it.isNotEmpty() }?.let { MapHolder(it) })
            }

            fun setReturnType(type: PrimitiveKind) {
                this.returnType = type.jvmName to null
            }

            fun setReturnTypeAnnotated(type: String, vararg annotations: ConnectionOptions) {
                // Unlike addParameter, this creates a MapHolder even when no annotations are
                // passed.
                this.returnType = type to annotations.withIndex()
                    .associateBy({ it.index }, { it.value })
                    .let { MapHolder(it) }
            }

        }
    }
}
