/*
 * Callback taking a sid; while the fragment's activity exists and is not finishing, it launches a
 * coroutine that shows the folder limit dialog.
 */
package com.renlenex.userProjects.internal.files.folders.create

import garteto.coroutines.CoroutineLauncher

class CreateEditFolderLimitCallback(private val fragment: CreateEditFolderFragment) : (String) -> Unit {

    override fun invoke(sid: String) {
        val activity = fragment.activity ?: return
        if (activity.isFinishing) return

        CoroutineLauncher.launch(fragment) {
            fragment.showFolderLimitReachedDialogStep(fragment, activity, sid)
        }
    }
}
