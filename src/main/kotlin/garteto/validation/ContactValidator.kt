package garteto.validation

import android.util.Patterns

/** Tells a contact address (an e-mail address or a phone number) from other text. */
object ContactValidator {
    /**
     * Null is never valid; the text passes as either an e-mail address or a phone number, each
     * matched in full.
     */
    @JvmStatic
    fun isValid(text: String?): Boolean =
        text != null && (Patterns.EMAIL_ADDRESS.matcher(text).matches() || Patterns.PHONE.matcher(text).matches())

    @JvmField
    val phonePattern: java.util.regex.Pattern = Patterns.PHONE

    /**
     * matches() needs the whole text to match, not just a part of it.
     */
    @JvmStatic
    fun matches(text: String?, pattern: java.util.regex.Pattern): Boolean = text != null && pattern.matcher(text).matches()

    @JvmStatic
    fun isEmail(text: String?): Boolean = matches(text, Patterns.EMAIL_ADDRESS)

    /** Names that are no person's: empty or blank. */
    @JvmStatic
    fun isExcluded(name: String?): Boolean = name.isNullOrBlank()
}
