/*
 * Holds the working sets of one batch, keyed by a random UUID made at construction. Equality and
 * hashing use only that id, so two batches with equal contents still differ.
 */
package unnamed

@PublishedApi
internal class RequestBatch(@Suppress("UNUSED_PARAMETER") flags: Int) {
    @JvmField
    public val instanceKey: String = CodecUtils.randomUuid()

    @JvmField
    public val pendingQueries: LinkedHashSet<SingleInstance<*>> = LinkedHashSet()

    @JvmField
    public val callbacksByKey: LinkedHashMap<String, FlowCallback<*>> = LinkedHashMap()

    @JvmField
    public val keys: LinkedHashSet<MemberName> = LinkedHashSet()

    @JvmField
    public val items: ArrayList<Any?> = ArrayList()

    public fun register(s: FlowCallback<*>) {
        val key = s.key
        val `type` = key.type
        val member = key.member
        val s1 = TypeNames.name(`type`) + "::" + member
        // Keys are the type name, two colons, then the member. A later callback with the same key
        // replaces the earlier one and keeps the earlier position.
        this.callbacksByKey.put(s1, s)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RequestBatch) return false

        val other = other as RequestBatch
        val key = other.instanceKey
        return instanceKey == key
    }

    public override fun hashCode(): Int {
        return instanceKey.hashCode()
    }

    public constructor() : this(0)
}
