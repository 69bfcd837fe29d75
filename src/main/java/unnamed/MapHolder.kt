/*
 * Holds one LinkedHashMap of any key and value types.
 */
package unnamed

import java.util.LinkedHashMap

class MapHolder(val map: LinkedHashMap<*, *>)
