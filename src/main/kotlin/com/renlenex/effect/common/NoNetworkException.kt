package com.renlenex.effect.common

/** An online step could not be done. */
class NoNetworkException : Exception("No network")
