package com.renlenex.subscription.limitation

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.reusableviews.alertview.AlertType
import com.renlenex.studio.reusableviews.alertview.AlertView
import com.renlenex.studio.screens
import garteto.billing.StandInBilling
import garteto.subscription.InMemorySubscriptionServer
import garteto.subscriptiondata.LinkedDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeviceLimitationActivityTest {
    @After
    fun unpaid() = StandInBilling.setOriginalOrderIdForTest(null)

    /**
     * Runs the main looper and sleeps 10 ms up to 200 times, about two seconds. If the condition
     * never holds it throws IllegalStateException("timed out") rather than returning.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    /** An order of this device and [others] other devices, each used one minute apart. */
    private fun linkDevices(others: Int) {
        // ANDROID_ID is written to secure settings so the screen can tell this device's row apart
        // from the others.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "this-device")
        StandInBilling.setOriginalOrderIdForTest("order-1")
        val server = GlobalContext.get().get<InMemorySubscriptionServer>()
        // Phone 1 and this device are always linked, and phones 2 through `others` are added after
        // them. For others = 3 that gives phone-2 at 120_000 and phone-3 at 180_000, so there are
        // four rows with phone-3 used last. For `others` below 2 the range is empty and only Phone
        // 1 is linked beside this device.
        server.linkForTest("order-1", LinkedDevice("phone-1", "Phone 1", 1_000))
        server.linkForTest("order-1", LinkedDevice("this-device", "This phone", 5_000))
        (2..others).forEach { server.linkForTest("order-1", LinkedDevice("phone-$it", "Phone $it", it * 60_000L)) }
    }

    private fun open(): DeviceLimitationActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.single { it.title == "Device limit" }.open(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(DeviceLimitationActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: Activity): List<CheckBox> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Laid out by hand so rows become children. Only rows that fit the 2000 px height are
        // counted.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Every child is cast to CheckBox.
        return (0 until list.childCount).map { list.getChildAt(it) as CheckBox }
    }

    private fun unlink(activity: Activity, rowIndex: Int) {
        rows(activity)[rowIndex].performClick()
        // After a row is checked, the button opens a confirmation dialog.
        activity.findViewById<android.view.View>(R.id.buttonView).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theLauncherListsTheLinkedDevicesAndUnlinkingOneClosesTheScreenSubscribed() {
        linkDevices(others = 3)
        val activity = open()
        // Four rows are expected: this device plus the three others.
        waitFor { rows(activity).size == 4 }
        assertEquals(
            "Your subscription can be used on 3 devices. Unlink the devices you no longer use.",
            activity.findViewById<TextView>(R.id.limitationTitle).text.toString()
        )
        // this device first, not to be picked; the most recently used other device is marked
        assertEquals(
            listOf("This phone (this device)", "Phone 1", "Phone 2", "Phone 3 (last used)"),
            rows(activity).map { it.text.toString() }
        )
        // This device's row is disabled, and the unlink button stays disabled until a row is
        // picked.
        assertFalse(rows(activity)[0].isEnabled)
        assertFalse(activity.findViewById<android.view.View>(R.id.buttonView).isEnabled)

        // Unlinking Phone 1 of the three others leaves three linked devices, within the limit of
        // three, so the screen finishes with RESULT_OK.
        unlink(activity, 1)
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutABoughtSubscriptionTheScreenCloses() {
        // With no order id set, the screen finishes by itself. If it never does, `waitFor` throws
        // before the assert.
        assertTrue(open().also { a -> waitFor { a.isFinishing } }.isFinishing)
    }

    @Test
    fun unlinkingTooFewDevicesIsRefusedWithTheLimit() {
        linkDevices(others = 4)
        val activity = open()
        waitFor { rows(activity).size == 5 }
        // With four others plus this device, unlinking one leaves four, above the limit of three.
        // The screen refuses with an info alert and stays open.
        unlink(activity, 1)
        val alert = activity.findViewById<AlertView>(R.id.limitationAlert)
        // The alert text is filled in later, so the test waits until it is not empty.
        waitFor { alert.text.isNotEmpty() }
        assertEquals(AlertType.INFO, alert.alertType)
        assertEquals("You can keep at most 3 devices linked. Pick more devices to unlink.", alert.text.toString())
        assertFalse(activity.isFinishing)
    }
}
