/*
 * Key with a constant id and an alias of 5; equality and hash use only id, so any two keys match
 * whatever their names or settings.
 */
package unnamed

public class StreamAliasKey(
    public val names: Set<String>,
    public val settings: Transformation2,
) {

    public val id: Long = 398591036L

    public val alias: Int? = 5

    override fun equals(other: Any?): Boolean {
        if (other is StreamAliasKey) return id == other.id
        return false
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = if (alias == null) "$id without alias" else "$id with alias $alias"
}
