/*
 * Abstract base for a named codec. Subclasses supply the statement body, buffer decoding and type
 * mappings. The base checks decode input and runs write as compile, fill, execute, close. The on*
 * hooks do nothing unless overridden.
 */
package unnamed

import android.graphics.Typeface
import java.nio.ByteBuffer

abstract class ValueCodec() {
    constructor(i: Int) : this()

    abstract val typeName: String

    open fun decode(input: TimedInputBuffer): DecoderOutput {
        val buffer = input.data
        // Only a buffer at position 0, backed by an accessible array starting at offset 0, is
        // accepted. Anything else fails the check before decodeBuffer runs.
        PreconditionUtils.checkArgument(
            buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0
        )
        return decodeBuffer(input, buffer)
    }

    open fun onLength(i: Int) {}
    open fun onEvent(event: EventRecord) {}
    open fun onCount(count: Int) {}
    open fun onField(field: Int, value: Long) {}
    open fun onRange(id: Int, startTimeNano: Long, endTimeNano: Long) {}
    open fun onStart(timeNano: Long) {}
    open fun onEnd(timeNano: Long) {}
    open fun onLong(nanos: Long) {}
    open fun onLongEnd(nanos: Long) {}

    /** Compiles [typeName] on [gq], lets [writeBody] fill it with [value], runs it and closes it. */
    open fun write(
        gq: SqlDatabase,
        value: Any?
    ) {
        val mq = gq.compile(typeName)
        try {
            writeBody(mq, value)
            mq.execute()
        } catch (error: Throwable) {
            // On failure the statement is closed with the error and the error is rethrown, so
            // finishWrite is skipped.
            try {
                throw error
            } finally {
                DataStoreFiles.closeFinally(mq, error)
            }
        }
        // Success path: close without an error, then finish the write on the database.
        DataStoreFiles.closeFinally(mq, null)
        DbUtils.finishWrite(gq)
    }

    abstract fun writeBody(statement: DatabaseStatement, value: Any?)
    abstract fun decodeBuffer(mapping: TimedInputBuffer, src: ByteBuffer): DecoderOutput
    abstract fun mappingFor(mapping: TypeRef): Mapping
    abstract fun valueFor(mapping: TypeKey): Any?
    abstract fun onTypeface(fontRequest: Typeface, dest: Boolean)
    abstract fun withValue(id: TypeKey, value: Any?): ValueCodec
    abstract fun onIntValue(i: Int)
    abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)
}
