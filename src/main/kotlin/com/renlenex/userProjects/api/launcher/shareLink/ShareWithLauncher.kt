package com.renlenex.userProjects.api.launcher.shareLink

import androidx.fragment.app.FragmentManager
import com.renlenex.userProjects.internal.shareLink.shareWith.ShareWithBottomSheetFragment
import garteto.di.KoinHelper

/** Opens the sharing sheet of a file; its store takes the arguments from Koin, where they are declared first. */
object ShareWithLauncher {
    fun launch(fragmentManager: FragmentManager, arguments: ShareWithArguments) {
        // Returns before the Koin declaration, so a dropped launch leaves nothing declared.
        if (fragmentManager.isStateSaved) return
        // allowOverride replaces the previous share's arguments, so only the latest are held.
        KoinHelper.getKoin(this).declare(arguments, allowOverride = true)
        ShareWithBottomSheetFragment().show(fragmentManager, ShareWithBottomSheetFragment::class.java.name)
    }
}
