package com.renlenex.chooser.media.multy.added

import androidx.fragment.app.Fragment

/** The strip of the items already added in the multi-chooser. */
class AddedItemsFragment : Fragment()
