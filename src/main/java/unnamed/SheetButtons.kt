package unnamed

/** The buttons of a [SelectionBottomSheet]: each slot shows only when set. */
data class SheetButtons(
    val first: SheetButton? = null,
    val second: SheetButton? = null
)
