/*
 * Checks that MeasurementUnit is serialized by its enum name, and that a new push token from the
 * Firebase service reaches CleverTapTracker through Koin.
 */
package garteto.notifications

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.clevertap.impl.CleverTapEventLoggingImpl
import com.google.android.fcm.PAFirebaseInstanceIDService
import com.renlenex.media.Replay.Settings.ApplicationPdf.MeasurementUnit
import garteto.clevertap.CleverTapEventLogger
import garteto.clevertap.CleverTapTracker
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsSupplierTest {
    @Test
    fun theMeasurementUnitReadsAndWritesByName() {
        // The enum is written as its name, as a quoted JSON string, and read back the same way.
        assertEquals("\"INCH\"", Json.encodeToString(MeasurementUnit.serializer(), MeasurementUnit.INCH))
        assertEquals(MeasurementUnit.CENTIMETER, Json.decodeFromString(MeasurementUnit.serializer(), "\"CENTIMETER\""))
    }

    @Test
    fun aRefreshedPushTokenGoesToCleverTap() {
        val tokens = mutableListOf<String>()
        // Overrides setPushToken to record tokens instead of sending them.
        val tracker = object : CleverTapTracker(ApplicationProvider.getApplicationContext()) {
            override fun setPushToken(context: Context, token: String) { tokens += token }
        }
        // allowOverride replaces the app's definitions, so the logger the service resolves wraps
        // this tracker. The factory returns the same instance every time.
        GlobalContext.get().loadModules(listOf(module { factory<CleverTapTracker> { tracker }; single<CleverTapEventLogger> { CleverTapEventLoggingImpl(get()) } }), allowOverride = true)
        Robolectric.setupService(PAFirebaseInstanceIDService::class.java).onNewToken("token-1")
        assertEquals(listOf("token-1"), tokens)
        // SettingsSupplier with 0 runs and returns Unit.
        assertEquals(Unit, SettingsSupplier(0).invoke())
    }
}
