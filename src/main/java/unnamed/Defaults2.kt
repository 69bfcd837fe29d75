/*
 * Single shared DefaultOptionsHolder, built once with the argument 0.
 */
package unnamed

object Defaults2 {
    val defaultOptions: DefaultOptionsHolder =
        DefaultOptionsHolder(0)
}
