package unnamed

// Reply of the PromoCodeApi calls; nothing reads a member of it yet.
class PromoCodeResponse
