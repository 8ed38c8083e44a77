package com.ixmebex.studio.impl

import android.os.Looper
import android.view.ViewGroup
import android.widget.ListView
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs what is queued on the main thread. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Opens the beautify editor through the launcher entry [title], as a user would; its controller. */
fun openBeautifyControllerFromLauncher(title: String): ActivityController<BeautifyEditorActivity> {
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    val list = launcher.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
    // -1 when no entry has exactly this title.
    val entry = screens.indexOfFirst { it.title == title }
    list.performItemClick(list, entry, entry.toLong())
    // Built from the intent the click recorded, then idled so the opened tool is attached before
    // returning.
    return Robolectric.buildActivity(BeautifyEditorActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().also { idle() }
}

/** Opens the beautify editor through the launcher entry [title], as a user would. */
fun openBeautifyFromLauncher(title: String): BeautifyEditorActivity = openBeautifyControllerFromLauncher(title).get()

/**
 * Public so tests in other packages reach the editor's shared view model the same way.
 */
val BeautifyEditorActivity.shared: BeautifySharedViewModel get() = beautifyScope.get()
