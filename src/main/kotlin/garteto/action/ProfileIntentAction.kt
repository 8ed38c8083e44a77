package garteto.action

import garteto.params.ConnectionsParams

/** Load the profile that [params] names; [isMyProfile] when it is the signed-in user's own. */
class ProfileIntentAction(val params: ConnectionsParams, val isMyProfile: Boolean)
