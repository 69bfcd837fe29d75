package unnamed

/**
 * Mapping depends on SourceModality's declaration order, so reordering its entries changes
 * results.
 */
object ModalityMapper {
    // Source ordinals: 1 is open, 2 abstract, 3 sealed; anything else, null included, is final.
    @JvmStatic
    fun toModality(source: SourceModality?): DeclarationModality = when (source?.ordinal) {
        1 -> DeclarationModality.OPEN
        2 -> DeclarationModality.ABSTRACT
        3 -> DeclarationModality.SEALED
        else -> DeclarationModality.FINAL
    }
}
