/*
 * Gets its SharedState once from StateFactory.create() when the holder is constructed.
 */
package unnamed

class SharedStateHolder {
  val state: SharedState = StateFactory.create()
}
