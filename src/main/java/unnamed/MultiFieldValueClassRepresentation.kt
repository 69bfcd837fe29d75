/*
 * Holds a value class's underlying properties as name-type pairs and rejects duplicate names at
 * construction.
 */
package unnamed

import java.util.ArrayList

internal class MultiFieldValueClassRepresentation<Type : UnderlyingType> constructor(
    val underlyingPropertyNamesToTypes: ArrayList<Pair<String, Type>>,
) : ValueClassRepresentation<Type>() {

    init {
        // Duplicate names collapse in the map, so names a, b, a give 2 entries for 3 pairs and the
        // check throws.
        val size = underlyingPropertyNamesToTypes.toMap().size
        if (size != underlyingPropertyNamesToTypes.size) {
            throw IllegalArgumentException("Some properties have the same names")
        }
    }

    override fun toString(): String {
        return "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=$underlyingPropertyNamesToTypes)"
    }
}
