/*
 * A single-method interface, so a lambda can give an optional float for a CameraInfo.
 */
package unnamed

fun interface FloatResolver {
    fun resolveFloat(info: CameraInfo): Float?
}
