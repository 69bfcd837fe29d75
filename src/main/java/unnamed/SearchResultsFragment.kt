package unnamed

/**
 * The screen of a deal: a category screen over the deal's genders and categories (its section key
 * is "deals/<deal id>").
 */
class SearchResultsFragment : CategoryFragment() {
    override val screenName: String = "SearchResultsFragment"
}
