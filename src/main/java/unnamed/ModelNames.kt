package unnamed

// Model classes that the files name under a second name.
typealias DescriptionEntity = Description
typealias CurrencyEntity = Currency2
typealias TotalPrices = TotalsInfo
typealias AdditionalItem = AdditionalItems
typealias Position = ProductPosition
typealias ChannelDescription = Description
typealias PriceRange2 = PriceRangeEntity
typealias Cashback = CashbackEntity
