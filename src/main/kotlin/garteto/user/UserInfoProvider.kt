package garteto.user

/** The signed-in user, under the name that the challenge screens give it. */
typealias UserInfoProvider = UserProvider
