package com.ixmebex.studio.common.exception

/** Why a beautify step failed. */
enum class ExceptionTypes { UNDEFINED_ERROR }

/**
 * type lets callers tell failures apart without reading message.
 */
class BeautifyFailedException(message: String, val type: ExceptionTypes) : Exception(message)
