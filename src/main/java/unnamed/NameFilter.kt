/*
 * Holds a matching spec: a single name, a regex or a name collection, plus a mapper from
 * descriptor to string and fallback texts.
 */
package unnamed

import kotlin.text.Regex

class NameFilter(
    val name: Name?,
    val regex: Regex?,
    val names: Collection<Name>?,
    val mapper: kotlin.jvm.functions.Function1<DeclarationDescriptor, String?>,
    vararg val filters: FallbackText
) {
    /**
     * Single-name form that uses NameMapper. regex and names stay null.
     */
    constructor(name: Name, filters: Array<FallbackText>) : this(
        name,
        filters,
        NameMapper
    )

    /**
     * Collection form that uses CollectionMapper. Only names is set.
     */
    constructor(names: Collection<Name>, filters: Array<FallbackText>) : this(
        names,
        filters,
        CollectionMapper
    )

    /**
     * No secondary constructor sets regex, so it stays null whenever these forms are used.
     */
    constructor(
        name: Name,
        filters: Array<FallbackText>,
        mapper: kotlin.jvm.functions.Function1<DeclarationDescriptor, String?>
    ) : this(
        name,
        null,
        null,
        mapper,
        *filters
    )

    constructor(
        names: Collection<Name>,
        filters: Array<FallbackText>,
        mapper: kotlin.jvm.functions.Function1<DeclarationDescriptor, String?>
    ) : this(
        null,
        null,
        names,
        mapper,
        *filters
    )
}
