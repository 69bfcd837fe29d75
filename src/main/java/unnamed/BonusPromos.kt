package unnamed

// Reply of BonusApi.loadBonusPromos; callers pass it on whole.
class BonusPromos
