package com.renlenex.studio.apiv3.model

import com.renlenex.user.model.ViewerUser

/** A page of users from the users' server. */
class ViewerUsersResponse(@JvmField val users: List<ViewerUser>)
