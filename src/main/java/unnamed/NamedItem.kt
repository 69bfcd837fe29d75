/*
 * Base for named items whose toString is the name. Subclasses supply computeValue, and
 * lastTimestamp starts at -1.
 */
package unnamed

abstract class NamedItem (val name: String) {
    var owner: TaskQueue? = null
    val enabled = true
    var lastTimestamp = -1L
    
    final override fun toString(): String {
        return name
    }
    
    /**
     * Функция для вычисления значения
     */
    abstract fun computeValue(): Long

}
