/*
 * Converts a flat or nested JSONObject into an Android Bundle. Each value's exact runtime class
 * selects a setter from TYPE_SETTERS. Nested objects recurse into child bundles, and JSON nulls
 * are dropped. Arrays are accepted only when every element is a string.
 */
package unnamed

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

object JsonBundleConverter {

    interface JsonBundleSetter {
        fun putValue(bundle: Bundle, key: String, value: Any)
    }

    /**
     * Lookup uses the value's exact class, so a subclass of a listed type finds no setter and is
     * reported as unsupported.
     */
    @JvmField
    val TYPE_SETTERS = HashMap<Class<*>, JsonBundleSetter>().apply {
        this[java.lang.Boolean::class.java] = object : JsonBundleSetter {
            override fun putValue(bundle: Bundle, key: String, value: Any) {
                bundle.putBoolean(key, value as Boolean)
            }
        }

        this[Integer::class.java] = object : JsonBundleSetter {
            override fun putValue(bundle: Bundle, key: String, value: Any) {
                bundle.putInt(key, value as Int)
            }
        }

        this[java.lang.Long::class.java] = object : JsonBundleSetter {
            override fun putValue(bundle: Bundle, key: String, value: Any) {
                bundle.putLong(key, value as Long)
            }
        }

        this[java.lang.Double::class.java] = object : JsonBundleSetter {
            override fun putValue(bundle: Bundle, key: String, value: Any) {
                bundle.putDouble(key, value as Double)
            }
        }

        this[String::class.java] = object : JsonBundleSetter {
            override fun putValue(bundle: Bundle, key: String, value: Any) {
                bundle.putString(key, value as String)
            }
        }

        // String arrays have an entry only so they can be rejected: a value of that class throws
        // IllegalArgumentException.
        this[Array<String>::class.java] = object : JsonBundleSetter {
            override fun putValue(bundle: Bundle, key: String, value: Any) {
                throw IllegalArgumentException("Unexpected type from JSON")
            }
        }

        this[JSONArray::class.java] = object : JsonBundleSetter {
            override fun putValue(bundle: Bundle, key: String, value: Any) {

                val jsonArray = value as JSONArray
                val stringArrayList = ArrayList<String>()
                // An empty JSON array still yields an empty string list under its key rather than
                // no entry.
                if (jsonArray.length() == 0) {
                    bundle.putStringArrayList(key, stringArrayList)
                } else {
                    for (i in 0 until jsonArray.length()) {
                        val stringValue = jsonArray.get(i)
                        // On the first non-string element the type is reported and the key is left
                        // unset; strings already gathered are dropped.
                        if (stringValue !is String) {
                            ParcelListHelper.raiseForType(stringValue.javaClass, "Unexpected type in an array: ")
                            return
                        }
                        stringArrayList.add(stringValue)
                    }
                    bundle.putStringArrayList(key, stringArrayList)
                }
            }
        }
    }

    fun jsonToBundle(jsonObject: JSONObject): Bundle? {
        val bundle = Bundle()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.get(key)
            // JSONObject.NULL values are skipped, so the key is simply absent from the bundle.
            if (value === JSONObject.NULL) {
                continue
            }
            if (value is JSONObject) {
                // A nested object whose own conversion returns null is stored as a null bundle
                // under its key.
                bundle.putBundle(key, jsonToBundle(value))
            } else {
                val setter = TYPE_SETTERS[value.javaClass]
                if (setter == null) {
                    ParcelListHelper.raiseForType(value.javaClass, "Unsupported type: ")
                    // An unsupported value ends the whole conversion with null, discarding the
                    // keys already copied.
                    return null
                }
                setter.putValue(bundle, key, value)
            }
        }
        return bundle
    }
}
