package unnamed

import androidx.fragment.app.Fragment

/**
 * The empty state of the bonus history screen: [binding]'s empty block, shown by [fragment] when a
 * status has no entries.
 */
class BonusEmptyState(val binding: BonusHistoryBinding, val fragment: Fragment)
