/*
 * A FrameSource that also exposes an array of child FrameSources.
 */
package unnamed

interface ChildSerializersProvider<T> : FrameSource<T> {
    val childSerializers: Array<FrameSource<*>>
}
