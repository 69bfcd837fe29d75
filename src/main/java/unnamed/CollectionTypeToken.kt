package unnamed

/**
  * Type token for a collection of [Entry] values.
  */
class CollectionTypeToken : TypeToken<Collection<Entry>>()
