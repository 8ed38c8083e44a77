package com.renlenex.social

/**
 * How a request to the app's server went. [SUCCESS] and [ERROR] may carry what came back (`SUCCESS(data)`);
 * used bare, they are the plain states.
 */
sealed class ResponseStatus {
    object LOADING : ResponseStatus()
    object STARTED : ResponseStatus()
    object ON_PROGRESS : ResponseStatus()
    object FAILED : ResponseStatus()
    object NOT_AUTHORISED : ResponseStatus()

    open class SUCCESS(val data: Any?) : ResponseStatus() {
        /**
         * The companion makes bare SUCCESS a value with null data, so `is SUCCESS` matches both
         * forms.
         */
        companion object : SUCCESS(null)
    }

    open class ERROR(val error: Any?) : ResponseStatus() {
        companion object : ERROR(null)
    }
}
