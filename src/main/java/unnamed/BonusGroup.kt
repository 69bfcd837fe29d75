package unnamed

// The bonuses of one status of the bonus history ("active", "inactive", "spend").
data class BonusGroup(val key: String?, val results: List<BonusHistoryItem>?)
