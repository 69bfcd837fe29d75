package unnamed

// Reply of AuthApi.getReferrerInfo; callers only look at whether the call succeeded.
class ReferrerInfo
