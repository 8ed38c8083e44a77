package com.renlenex.user.model

/** How a user is verified. */
class VerifiedCategory {
    /**
     * NONE is User's default verifiedType, for an unverified user.
     */
    enum class UserType { NONE, MASTER_CONTRIBUTOR, MASTER_STORYTELLER }
}
