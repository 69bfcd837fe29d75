/*
 * Maps a type given its class id; Identity returns the type unchanged.
 */
package unnamed

fun interface ResponseTransformer {
    fun transform(classId: ClassId, type: KotlinType2): KotlinType2

    object Identity : ResponseTransformer {
        override fun transform(classId: ClassId, type: KotlinType2): KotlinType2 {
            return type
        }
    }
}
