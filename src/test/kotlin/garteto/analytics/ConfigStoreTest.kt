/*
 * Checks ConfigStore reading JSON configs from shared preferences with Gson. Absent keys read as
 * null, and missing fields fall back to defaults. A tag request config with enabled false reads as
 * null.
 */
package garteto.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import garteto.dataupload.DataUploadConfig
import garteto.tagrequest.TagRequestConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigStoreTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("config", Context.MODE_PRIVATE)
    private val store = ConfigStore(prefs, Gson())

    @Test
    fun storedConfigsAreReadWithTheirDefaultsAndATagRequestThatIsOffReadsAsNone() {
        assertNull(store.loadDataUploadConfig())
        prefs.edit().putString("analytics_data_upload_config_key", """{"maxDelayMs":9000}""")
            .putString("tag_request_config_key", """{"enabled":true,"sampling":25}""").commit()
        // Only maxDelayMs is stored, so 9000 lands in the second field and the other two keep
        // their defaults, 40000 and 80000.
        assertEquals(DataUploadConfig(40_000, 9_000, 80_000), store.loadDataUploadConfig())
        // Sampling 25 comes through as 25f; the other two fields are defaults.
        assertEquals(TagRequestConfig(10_000, "appstart", 25f), store.loadTagRequestConfig())

        prefs.edit().putString("tag_request_config_key", """{"enabled":false,"sampling":25}""").commit()
        assertNull(store.loadTagRequestConfig())
    }
}
