package com.renlenex.studio.share.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renlenex.share.ShareViewModel

/** The share options; its back button tracks the back and leaves. */
class ShareOptionsFragment : Fragment() {
    /**
     * Activity-scoped, so it is the same model as the other share screens in the activity.
     */
    val shareViewModelLazy: Lazy<ShareViewModel> = activityViewModels()
}
