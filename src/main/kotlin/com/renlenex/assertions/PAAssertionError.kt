package com.renlenex.assertions

/** A state that the code holds to be impossible; reported, not thrown. */
class PAAssertionError(message: String) : AssertionError(message)
