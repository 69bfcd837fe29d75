package unnamed

// Reply of the recipient calls of CheckOutApi; callers only look at whether the call succeeded.
class RecipientResult
