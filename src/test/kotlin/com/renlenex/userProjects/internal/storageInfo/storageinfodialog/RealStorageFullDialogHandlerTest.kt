/*
 * Checks the storage-full dialog opened from the launcher's screen list. A second open while it is
 * showing reuses the same dialog, and its message and negative button carry fixed text. The
 * positive button starts the interstitial offer activity. Once the dialog is closed that way, a
 * new open creates a different dialog.
 */
package com.renlenex.userProjects.internal.storageInfo.storageinfodialog

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renlenex.ads.OfferReplaceInterstitialActivity
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RealStorageFullDialogHandlerTest {
    @Test
    fun anUnpaidUserIsOfferedAnUpgradeOnceWhileTheStorageFullDialogIsOpen() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Each open goes through the launcher entry and then idles the main looper, so the dialog
        // has been shown before ShadowDialog is queried.
        fun openFromTheLauncher() {
            screens.first { it.title == "Cloud storage full" }.open(activity)
            shadowOf(Looper.getMainLooper()).idle()
        }

        openFromTheLauncher()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        openFromTheLauncher()
        // The same instance shows that opening again while the dialog is up did not stack a second
        // dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals("Your cloud storage is full. Upgrade your plan for more storage, or free some space.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OfferReplaceInterstitialActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // once closed, the next storage-full action shows the dialog again
        openFromTheLauncher()
        assertEquals(false, dialog === ShadowDialog.getLatestDialog())
    }
}
