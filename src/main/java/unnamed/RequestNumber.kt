/*
 * Long-valued request number whose constructor is visible only within this module.
 */
package unnamed

data class RequestNumber internal constructor(val value: Long)
