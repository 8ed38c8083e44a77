package garteto.validation

import android.util.Patterns

/** Tells a contact address (an e-mail address or a phone number) from other text. */
object ContactValidator {
    @JvmStatic
    fun isValid(text: String?): Boolean =
        text != null && (Patterns.EMAIL_ADDRESS.matcher(text).matches() || Patterns.PHONE.matcher(text).matches())
}
