package unnamed

import androidx.lifecycle.ViewModel

/**
 * The bonus card screen: the card number comes from the settings store, where the card loads
 * (UserRepository.loadBonusCard) keep it.
 */
class BonusCardViewModel(val repository: Preferences) : ViewModel()
