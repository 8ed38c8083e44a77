package com.renlenex.miniappcommon

import androidx.fragment.app.Fragment

/** The host of a mini app's screen. */
open class MiniAppContainerFragment : Fragment()

/** Exports a mini app's result through the container [fragment] that hosts it. */
class DefaultFragmentMiniAppExport(val fragment: MiniAppContainerFragment)
