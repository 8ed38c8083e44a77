package garteto.userupdate

/** The API's answer to a change of the user. */
data class UpdateUserResult(val status: String?, val message: String?)
