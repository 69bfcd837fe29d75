package unnamed

/** Overlay backed by a fixed map of items. */
class OverlayMap(
    val entries: Map<OverlayKey, Item>
) : Overlay() {

  /**
   * Backed by a read-only map, so this overlay never reports itself as mutable.
   */
  override val isMutable: Boolean
      get() = false

  override fun isEmpty(): Boolean = entries.isEmpty()

  override operator fun get(key: OverlayKey): Item? = entries[key]
}
