package com.renlenex.userProjects.internal.utils

/** A user-storage operation failed for a reason the user can't act on (nothing to upload, an empty answer). */
class UserStorageCommonException : Exception()
