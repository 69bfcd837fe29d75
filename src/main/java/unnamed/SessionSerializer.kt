/*
 * Stores session data as UTF-8 JSON. readFrom parses the whole stream and wraps any failure as a
 * CorruptionException, writeTo encodes the data back, and defaultValue starts a new session from
 * defaultSource with the other two fields null.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import java.io.FileInputStream
import kotlinx.serialization.json.Json

class SessionSerializer(
    val defaultSource: SessionSource
) : DataSerializer<SessionData> {

    override fun readFrom(input: FileInputStream): SessionData {
        try {
            return Json.decodeFromString(
                SessionData.serializer(),
                input.readBytes().toString(Charsets.UTF_8)
            )
        } catch (exception: Exception) {
            throw CorruptionException("Cannot parse session data", exception)
        }
    }

    override fun writeTo(t: SessionData, output: StreamHolder) {
        output.stream.write(
            Json.encodeToString(
                SessionData.serializer(),
                t
            ).toByteArray(
                charset = Charsets.UTF_8
            )
        )
    }

    /**
     * Computed on each access, so every read of the default calls newSession(null) again.
     */
    override val defaultValue: SessionData
        get() = SessionData(
            defaultSource.newSession(null), null, null
        )
}
