/*
 * A preferences map backed by an insertion-ordered LinkedHashMap. Byte arrays are copied on every
 * read and write, and sets are stored as unmodifiable copies. Every write goes through
 * setInternal, which first calls checkMutable; checkMutable reports through ErrorLogger when
 * mutationGuard's value is true. Equality, hashing and printing look at array contents, not
 * references.
 */
package unnamed

import java.util.Arrays
import java.util.Collections

class MutablePreferences(
    val values: LinkedHashMap<Preferences.Key<*>, Any> = LinkedHashMap(),
    frozen: Boolean = true
) : Preferences() {

    /**
     * checkMutable reads this guard's value before each write.
     */
    val mutationGuard = KeyGuard(frozen)

    override fun getEntries(): Map<Preferences.Key<*>, Any> {
        val entries = values.entries
        return LinkedHashMap<Preferences.Key<*>, Any>(
            RangeValueFactory.calculateMapCapacity(entries.size).coerceAtLeast(16)
        ).let { intermediateMap ->
            entries.map { entry ->
                entry.value.let {
                    // Byte arrays are copied so a caller cannot change the stored bytes. Other
                    // values are handed out as they are.
                    if (it is ByteArray) {
                        Pair(entry.key, it.copyOf())
                    } else {
                        Pair(entry.key, entry.value)
                    }
                }
            }.let { pairs ->
                pairs.forEach { pair ->
                    intermediateMap[pair.first] = pair.second
                }
            }
            intermediateMap
        }.let { Collections.unmodifiableMap(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: Preferences.Key<T>): T? {
        val value = values[key]
        // Returns a copy for the same reason getEntries does.
        if (value is ByteArray) {
            return value.copyOf() as T?
        }
        return value as T?
    }

    fun checkMutable() {
        if (mutationGuard.value.get()) {
            ErrorLogger.report("Do mutate preferences once returned to DataStore.")
        }
    }

    operator fun <T> set(key: Preferences.Key<T>, value: T) {
        setInternal(key, value)
    }

    fun setInternal(key: Preferences.Key<*>, value: Any?) {
        checkMutable()
        // A null value removes the key instead of being stored.
        if (value == null) {
            checkMutable()
            values.remove(key)
            return
        }
        if (value is Set<*>) {
            // The set is first copied, so later changes to the caller's set do not reach the
            // stored value.
            val unmodifiableSet = Collections.unmodifiableSet(value.toMutableSet())
            values[key] = unmodifiableSet
        } else if (value is ByteArray) {
            values[key] = value.copyOf()
        } else {
            values[key] = value
        }
    }

    override fun equals(other: Any?): Boolean {
        when (other) {
            is MutablePreferences -> {
                return other.values.let { otherValues ->
                    when {
                        otherValues === values -> {
                            return@let true
                        }

                        // With equal sizes and unique keys, finding every entry of other in this
                        // map proves that the key sets match.
                        otherValues.size != values.size -> {
                            return@let false
                        }

                        otherValues.isEmpty() -> {
                            return@let true
                        }

                        else -> {
                            // A stored value is never null, since a null set removes the key, so
                            // the ?: false branch only catches keys missing here. Byte arrays
                            // match by content.
                            otherValues.entries.all { entry ->
                                values[entry.key]?.let { value ->
                                    entry.value.let { entryValue ->
                                        if (entryValue is ByteArray) {
                                            return@all value is ByteArray &&
                                                    Arrays.equals(entryValue as ByteArray?, value)
                                        } else {
                                            return@all entryValue == value
                                        }
                                    }
                                } ?: false
                            }
                        }
                    }
                }
            }

            else -> {
                return false
            }
        }
    }

    override fun hashCode(): Int {
        // Sums only the value hashes and ignores keys, so insertion order does not matter and
        // overflow simply wraps. Maps that are equal always get equal sums.
        return values.entries.sumOf { entry ->
            entry.value.let { value ->
                if (value is ByteArray) {
                    return@sumOf Arrays.hashCode(value).toInt()
                } else {
                    return@sumOf value.hashCode()
                }
            }
        }
    }

    override fun toString(): String {
        // A key "a" holding bytes 1 and 2 prints as "{\n  a = [1, 2]\n}", and an empty map prints
        // as "{\n\n}".
        return values.entries.joinToString(
            separator = ",\n",
            prefix = "{\n",
            postfix = "\n}",
            transform = EntryFormatter::format
        )
    }

    object EntryFormatter {
        fun format(entry: Map.Entry<Preferences.Key<*>, Any>): String =
            entry.value.let { value ->
                when (value) {
                    is ByteArray -> {
                        StringBuilder().apply {
                            append("[")
                            value.forEachIndexed { index, byte ->
                                if (index > 0) {
                                    append(", ")
                                }
                                append(byte.toString())
                            }
                            append("]")
                        }.toString()
                    }

                    else -> {
                        entry.value.toString()
                    }
                }
            }.let { valueString ->
                "  ${entry.key.name} = $valueString"
            }
    }
}
