package garteto.params

import garteto.usersession.UserSession

/** The profile whose connections are shown (by id, else by [username] when the id is -1), and the signed-in session. */
class ConnectionsParams(val userId: Long, val username: String, val session: UserSession)
