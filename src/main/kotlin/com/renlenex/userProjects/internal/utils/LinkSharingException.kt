package com.renlenex.userProjects.internal.utils

/** A refusal of the share-link API, with the message that it gives to show to the user. */
class LinkSharingException(message: String?) : Exception(message)
