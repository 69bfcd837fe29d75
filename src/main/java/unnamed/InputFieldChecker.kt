/*
 * Decides whether a view holds sensitive input. A TextView counts if it is a password field, holds
 * text passing a card-number check, has a person-name, postal-address or phone input type, or has
 * an email input type or email-shaped text. Each check first answers false when
 * CrashReporter.disabledObjects contains this object or its class. Each also catches any
 * Throwable, reports it to CrashReporter and answers false, so a failing check makes the view
 * count as not sensitive.
 */
package unnamed

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

object InputFieldChecker {

    @JvmStatic
    fun isSensitiveInput(view: View?): Boolean {
        if (CrashReporter.disabledObjects.contains(InputFieldChecker::class.java)) {
            return false
        }
        return try {
            // Checks stop at the first true, so reading text and matching patterns are skipped for
            // password fields.
            if (view is TextView) {
                (isPassword(view)
                        || isValidCardNumber(view)
                        || hasInputType(view, InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                        || hasInputType(view, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
                        || hasInputType(view, InputType.TYPE_CLASS_PHONE)
                        || isEmail(view))
            } else {
                false
            }
        } catch (e: Throwable) {
            CrashReporter.reportCrash(InputFieldChecker::class.java, e)
            false
        }
    }

    private fun isPassword(view: TextView): Boolean {
        if (CrashReporter.disabledObjects.contains(this)) return false
        return try {
            // The input type must equal the constant exactly, with no other flags; otherwise a
            // PasswordTransformationMethod on the view still counts.
            view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || view.transformationMethod is PasswordTransformationMethod
        } catch (e: Throwable) {
            CrashReporter.reportCrash(this, e)
            false
        }
    }

    private fun hasInputType(view: TextView, inputType: Int): Boolean {
        if (CrashReporter.disabledObjects.contains(this)) return false
        return try {
            view.inputType == inputType
        } catch (e: Throwable) {
            CrashReporter.reportCrash(this, e)
            false
        }
    }

    private fun isEmail(view: TextView): Boolean {
        if (CrashReporter.disabledObjects.contains(this)) return false
        return try {
            if (view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                true
            } else {
                val text = ViewUtils.getTextOfView(view)
                // Null or empty text is not an email; otherwise the whole text must match
                // Patterns.EMAIL_ADDRESS.
                if (text.isNullOrEmpty()) false else Patterns.EMAIL_ADDRESS.matcher(text).matches()
            }
        } catch (e: Throwable) {
            CrashReporter.reportCrash(this, e)
            false
        }
    }

    // Luhn check on the view's text with whitespace removed
    fun isValidCardNumber(view: TextView): Boolean {
        if (CrashReporter.disabledObjects.contains(this)) return false
        return try {
            val number = ViewUtils.getTextOfView(view).replace("\\s".toRegex(), "")
            // Only 12 to 19 characters after whitespace removal can pass.
            if (number.length < 12 || number.length > 19) return false
            var sum = 0
            var alternate = false
            // Walks from the rightmost digit and doubles every second one; for 4111 1111 1111 1111
            // the doubled digits sum to 22, the rest to 8, and 30 passes.
            for (i in number.length - 1 downTo 0) {
                val c = number[i]
                // Any non-digit character rejects the text.
                if (!Character.isDigit(c)) return false
                var digit = c.digitToInt()
                if (alternate) {
                    digit *= 2
                    // Adds the two digits of the doubled value, so 7 doubled to 14 becomes 5.
                    if (digit > 9) digit = (digit % 10) + 1
                }
                sum += digit
                alternate = !alternate
            }
            sum % 10 == 0
        } catch (e: Throwable) {
            CrashReporter.reportCrash(this, e)
            false
        }
    }
}
