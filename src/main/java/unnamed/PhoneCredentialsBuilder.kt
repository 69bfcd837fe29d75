package unnamed

/**
 * The phone a sign-in is remembered by, in the form the phone field takes it back (SignInFragment
 * fills it in): the digits after the region's phone code, which the field shows as its prefix.
 */
object PhoneCredentialsBuilder {
    @JvmStatic
    fun build(phone: String, phoneCode: String): String {
        val code = phoneCode.filter { it.isDigit() }
        val digits = phone.filter { it.isDigit() }
        return if (code.isNotEmpty() && digits.startsWith(code)) digits.substring(code.length) else digits
    }
}
