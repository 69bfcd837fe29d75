package ua.callelix.intertop.utils

import android.telephony.PhoneNumberUtils
import java.util.Locale

/** A phone number as the device's locale writes it (an international number keeps its country). */
object PhoneFormatter {
    fun format(phone: String): String =
        PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country) ?: phone
}
