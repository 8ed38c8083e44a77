/*
 * Checks the deep link and extras NotificationHelper puts on a notification button's intent, and
 * which link each button index selects.
 */
package garteto.notifications

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.apiv3.model.NotificationDataItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    private val item = NotificationDataItem("spring", "b", "app://home", "app://one", "app://two", "app://three")

    @Test
    fun aTapOnAButtonOpensThatButtonsDeepLink() {
        // 7 is the notification id and 1 the button index, both read back from the saved intent
        // below.
        val pendingIntent = NotificationHelper.createPendingIntent(ApplicationProvider.getApplicationContext(), item, 7, 1)
        val intent: Intent = shadowOf(pendingIntent).savedIntent
        assertEquals("app://two", intent.dataString)
        assertEquals(7, intent.getIntExtra("notification_id", 0))
        assertEquals("spring", intent.getStringExtra("campaign"))
        // The default -2 tells a missing extra apart from any index the helper could store,
        // including -1.
        assertEquals(1, intent.getIntExtra("button_index", -2))
    }

    @Test
    fun eachButtonIdPicksItsActionAndAnyOtherIdTheMainDeepLink() {
        val links = listOf(0, 1, 2, -1, 3).map { NotificationHelper.createExtras(item, it).getString("deep_link") }
        assertEquals(listOf("app://one", "app://two", "app://three", "app://home", "app://home"), links)
    }
}
