/*
 * A predicate that is true only for states that are IntroState instances.
 */
package unnamed

val TypeCheckPredicate: (ScreenState) -> Boolean = { state -> state is IntroState }
