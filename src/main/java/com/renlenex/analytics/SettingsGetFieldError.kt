package com.renlenex.analytics

/**
 * An AssertionError raised when a settings field can't be read, with a message naming the key,
 * class, default value and cause.
 */
class SettingsGetFieldError(key: String, defaultValue: String?, clazz: String, exception: Exception) :
    AssertionError(
        """
    key = $key,
    class = $clazz,
    default = $defaultValue
    exception = ${exception.message}
    "
        """.trimIndent()
    )
