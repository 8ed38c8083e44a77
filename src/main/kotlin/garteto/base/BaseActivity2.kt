package garteto.base

import androidx.appcompat.app.AppCompatActivity

/** The base of the profile and gallery screens: an AppCompat activity with the app's theme. */
open class BaseActivity2 : AppCompatActivity()
