package unnamed

// Reply of SearchApi.loadSearchHints; callers pass it on whole.
class SearchHints
