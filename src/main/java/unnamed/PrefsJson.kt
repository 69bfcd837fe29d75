package unnamed

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

// A prefs value that is neither a String nor a number nor a Boolean is kept as JSON (see
// PrefsUtils.put); these read it back with the same field naming.

/** Builds the Gson that decodes a JSON-kept prefs value; [namingPolicy] is the writer's field naming. */
class JsonBuilder {
    var namingPolicy: FieldNamingPolicy = FieldNamingPolicy.IDENTITY

    var fieldNaming: FieldNamingPolicy
        get() = namingPolicy
        set(value) {
            namingPolicy = value
        }

    fun build(): Gson = GsonBuilder().setFieldNamingPolicy(namingPolicy).create()
}

typealias JsonMapperBuilder = JsonBuilder

typealias JsonConfigBuilder = JsonBuilder

object JsonUtils {
    /** The value of [json] as [type]; null for a missing value. */
    @JvmStatic
    fun <T> fromJson(type: Class<T>, gson: Gson, json: String?): T? = gson.fromJson(json, type)
}

typealias CommonUtils = JsonUtils

/** The type under which a prefs value is read as JSON rather than as a plain value. */
class JsonPayload

typealias JsonPreferenceValue = JsonPayload

object TodoUtils {
    /** A branch that was never written: throws, as TODO does. */
    @JvmStatic
    fun notImplemented(reason: String): Nothing = throw NotImplementedError("An operation is not implemented: $reason")
}
