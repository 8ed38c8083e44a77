package com.renlenex.studio.renlenex.profile.activity

import com.renlenex.user.model.User
import garteto.usersession.UserSession

/** The signed-in user, as the profile screens read it off the session. */
internal val UserSession.user: User get() = getUser()
