package com.renlenex.chooser.media.multy.presenter

import androidx.fragment.app.Fragment

/** A chooser of several items; their download's dialog is its child fragment "TAG_MULTI_DOWNLOAD_DIALOG". */
open class MultiChooserBaseFragment : Fragment()
