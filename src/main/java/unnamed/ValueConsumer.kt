/*
 * Declares a consumer that accepts key-value pairs, supplies values, and can create a callback
 * taking a key and a value.
 */
package unnamed

import kotlin.jvm.functions.Function2

interface ValueConsumer<K : Any?, V : Any?> : KeyedConsumer<K, V>, ValueSupplier<V> {
    interface ValueConsumerCallback<K : Any?, V : Any?> : ValueSupplier.Callback<V>, Function2<K, V, Unit>

    fun createCallback(): ValueConsumerCallback<K, V>

    fun accept(key: K, value: V)
}
