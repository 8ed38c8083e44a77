package com.renlenex.studio.common.constants

/** What a sign-in was opened for. */
enum class LoginActionType { FOLLOW_GROUP, FOLLOW_SINGLE }
