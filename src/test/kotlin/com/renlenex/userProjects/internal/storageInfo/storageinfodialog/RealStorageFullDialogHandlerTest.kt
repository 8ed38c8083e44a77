package com.renlenex.userProjects.internal.storageInfo.storageinfodialog

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.renlenex.ads.OfferReplaceInterstitialActivity
import com.renlenex.studio.LauncherActivity
import com.renlenex.userProjects.api.storageUsageInfo.config.PopUp
import com.renlenex.userProjects.api.storageUsageInfo.storagefulldialog.StorageFullDialogParams
import garteto.storagedialog.StorageFullDialogHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RealStorageFullDialogHandlerTest {
    @Test
    fun anUnpaidUserIsOfferedAnUpgradeOnceWhileTheStorageFullDialogIsOpen() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        val handler = GlobalContext.get().get<StorageFullDialogHandler>()
        val params = StorageFullDialogParams(PopUp.Type.STORAGE_FULL, StorageFullDialogParams.PopupSourceType.DUPLICATE,
            StorageFullDialogParams.AnalyticsParams("editor", "menu", "s1", "sid-1"))

        handler.handleStorageReachedAction(fragment, params)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        handler.handleStorageReachedAction(fragment, params)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals("Your cloud storage is full. Upgrade your plan for more storage, or free some space.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OfferReplaceInterstitialActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // once closed, the next storage-full action shows the dialog again
        handler.handleStorageReachedAction(fragment, params)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, dialog === ShadowDialog.getLatestDialog())
    }
}
