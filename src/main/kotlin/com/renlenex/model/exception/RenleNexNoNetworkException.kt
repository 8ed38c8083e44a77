package com.renlenex.model.exception

/** A request could not be made: the device has no network. */
class RenleNexNoNetworkException : Exception()
