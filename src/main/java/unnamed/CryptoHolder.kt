package unnamed

/** A password encrypted with the biometric key, with the cipher's IV needed to decrypt it. */
class CryptoHolder(val encrypted: ByteArray, val iv: ByteArray)
