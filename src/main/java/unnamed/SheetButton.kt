/*
 * Describes a sheet button by its label, enabled flag and click action, with value equality
 * written out by hand.
 */
package unnamed

class SheetButton(
    val text: String,
    val enabled: Boolean = true,
    val action: () -> Unit = {}
) {
    override fun equals(other: Any?): Boolean {
        // Actions compare by the lambda's own equals, so separately created lambdas normally make
        // otherwise equal buttons unequal.
        return this === other || other is SheetButton &&
                this.text == other.text && this.enabled == other.enabled &&
                this.action == other.action
    }

    override fun hashCode(): Int {
        // Mixes the same three fields with factor 31, so equal buttons hash equally.
        return (this.text.hashCode() * 31 +
                this.enabled.hashCode()) * 31 + this.action.hashCode()
    }

    override fun toString(): String {
        return "SheetButton(text=" + this.text + ", enabled=" + this.enabled + ", action=" + this.action + ")"
    }
}
