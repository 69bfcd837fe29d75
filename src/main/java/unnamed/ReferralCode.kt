package unnamed

// Reply of AuthApi.sendReferrerCode; callers only look at whether the call succeeded.
class ReferralCode
