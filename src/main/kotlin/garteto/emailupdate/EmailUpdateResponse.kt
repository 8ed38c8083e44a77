package garteto.emailupdate

/** The API's answer to an email change. */
data class EmailUpdateResponse(val status: String?, val email: String?)
