package com.renlenex.userProjects.internal.utils

/** The server refused a cloud project request, with its [message] for the user. */
class CloudProjectUploadException(message: String) : Exception(message)
