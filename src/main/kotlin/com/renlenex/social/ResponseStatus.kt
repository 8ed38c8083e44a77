package com.renlenex.social

/** How a request to the app's server went. */
enum class ResponseStatus { LOADING, SUCCESS, FAILED, NOT_AUTHORISED }
