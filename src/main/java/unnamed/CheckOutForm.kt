package unnamed

// Reply of CheckOutApi.getCheckOutForm; callers pass it on whole.
class CheckOutForm
