package com.socialin.android.preference

import androidx.fragment.app.Fragment

/** A settings page of the app. */
open class PrefFragment : Fragment()
