package com.renlenex.video.blooper.blooperFragments

import androidx.fragment.app.Fragment

/** The base of the blooper editor's screens, each with its layout and the navigation coordinator of type [T]. */
abstract class BaseBlooperFragment<T>(layoutId: Int) : Fragment(layoutId)
