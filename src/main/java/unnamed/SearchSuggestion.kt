/*
 * Suggestion kinds, each wrapping a query: hint, history entry or typed input.
 */
package unnamed

sealed class SearchSuggestion {
    data class Hint(val query: String) : SearchSuggestion()
    data class History(val query: String) : SearchSuggestion()
    data class UserInput(val query: String) : SearchSuggestion()
}
