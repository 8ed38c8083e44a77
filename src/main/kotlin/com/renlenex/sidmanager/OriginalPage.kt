package com.renlenex.sidmanager

/** The pages that analytics sessions are opened for. */
enum class OriginalPage(val value: String) { HASHTAG("hashtag"), MY_DRIVE("my_drive"), PROFILE("profile") }
