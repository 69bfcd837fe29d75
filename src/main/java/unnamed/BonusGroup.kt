package unnamed

import androidx.annotation.StringRes

// The bonuses of one status of the bonus history ("active", "inactive", "spend"); [title] names its tab.
data class BonusGroup(val key: String?, val results: List<BonusHistoryItem>?, @StringRes val title: Int = 0)
