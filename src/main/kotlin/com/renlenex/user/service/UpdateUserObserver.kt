package com.renlenex.user.service

import android.database.ContentObserver
import android.os.Handler

/** Observer passed along with the notification that the user changed. */
class UpdateUserObserver(handler: Handler) : ContentObserver(handler)
