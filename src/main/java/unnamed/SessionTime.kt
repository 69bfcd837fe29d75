/*
 * Models a time value whose identity is its millisecond count, with microsecond and second
 * companions, together with a hand-written struct serializer over three fields in which only ms is
 * required. deserialize records which fields appeared in a bit set, and the primary constructor
 * uses that set to derive any missing fields from millis. serialize leaves the optional fields out
 * when they equal those derived values, unless defaults must be encoded. Equality, hashing and
 * toString look at millis only.
 */
package unnamed

import kotlinx.serialization.UnknownFieldException

/** A time value kept in milliseconds, together with its microsecond and second equivalents. */
class SessionTime(
    /** @return duration in milliseconds */
    val millis: Long,
    micros: Long,
    seenFields: Int,
    seconds: Long,
) {
    /** @return duration in microseconds */
    val micros: Long

    /** @return duration in seconds */
    val seconds: Long

    /**
     * Example: seenFields = 1 with millis 2500 gives micros 2500000 and seconds 2, because integer
     * division drops the remainder. If bit 0 is clear, throwMissingFields is called instead.
     */
    init {
        // Bit 0 marks the required "ms" field, bits 1 and 2 the optional "us" and "seconds" fields
        if (1 != (seenFields and 1)) {
            SerializationErrors.throwMissingFields(seenFields, 1, SessionTimeSerializer.descriptor)
        }
        this.micros = if ((seenFields and 2) == 0) millis * 1000 else micros
        this.seconds = if ((seenFields and 4) == 0) millis / 1000 else seconds
    }

    /**
     * Passing 7 marks all three fields as present, so the values computed here are kept as they
     * are.
     */
    constructor(millis: Long) : this(millis, millis * 1000, 7, millis / 1000)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SessionTime) {
            return false
        }
        // Two times with the same millis compare equal even if their micros or seconds differ.
        return millis == other.millis
    }

    override fun hashCode(): Int {
        return millis.hashCode()
    }

    override fun toString(): String {
        return "Time(ms=$millis)"
    }

    object SessionTimeSerializer : StructSerializer<SessionTime> {
        override val descriptor: TypeDescriptor =
            ElementListDescriptor("com.google.firebase.sessions.Time", this, 3).apply {
                addElement("ms", false)
                addElement("us", true)
                addElement("seconds", true)
            }

        override fun deserialize(decoder: DecodeReader): SessionTime {
            val desc = descriptor
            val reader = decoder.beginStructure(desc)
            var seenFields = 0
            var ms: Long = 0
            var us: Long = 0
            var seconds: Long = 0

            // decodeElementIndex returns -1 once the structure has no more elements. Fields may
            // come in any order, and a repeated field overwrites the earlier value.
            loop@ while (true) {
                when (val index = reader.decodeElementIndex(desc)) {
                    -1 -> break@loop
                    0 -> {
                        ms = reader.decodeLongElement(desc, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        us = reader.decodeLongElement(desc, 1)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        seconds = reader.decodeLongElement(desc, 2)
                        seenFields = seenFields or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            reader.endStructure(desc)
            return SessionTime(ms, us, seenFields, seconds)
        }

        override fun serialize(encoder: EncodeWriter, value: SessionTime) {
            encoder.beginStructure(descriptor).apply {
                val ms = value.millis
                val seconds = value.seconds
                val us = value.micros
                encodeLongElement(descriptor, 0, ms)
                // Left out when us equals ms * 1000, since deserialize rebuilds that same value.
                // For example, ms 1500 with us 1500000 and seconds 1 writes only ms.
                if (shouldEncodeDefaults(descriptor) || us != ms * 1000) {
                    encodeLongElement(descriptor, 1, us)
                }
                if (shouldEncodeDefaults(descriptor) || seconds != ms / 1000) {
                    encodeLongElement(descriptor, 2, seconds)
                }
                endStructure(descriptor)
            }
        }

        /**
         * Lists one Long serializer per element, in element order: ms, us, seconds.
         */
        override fun childSerializers(): Array<ValueSerializer<*>> {
            return arrayOf(LongValueSerializer, LongValueSerializer, LongValueSerializer)
        }
    }

    companion object {
        fun serializer(): ValueSerializer<SessionTime> {
            return SessionTimeSerializer
        }
    }
}
