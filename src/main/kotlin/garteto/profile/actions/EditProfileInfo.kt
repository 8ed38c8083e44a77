package garteto.profile.actions

/** A request to edit the user's profile, with the screen it comes from. */
class EditProfileInfo(val source: String)
