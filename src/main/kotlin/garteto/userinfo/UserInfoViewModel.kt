package garteto.userinfo

import androidx.lifecycle.ViewModel

/** The gold pages' view model of the user's info, kept in the activity's store (UserInfoViewModelProvider). */
class UserInfoViewModel : ViewModel()
