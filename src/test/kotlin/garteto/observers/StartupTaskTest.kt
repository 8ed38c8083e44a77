/*
 * Checks that StartupTask passes the locales stored in AppCompat's record file to the framework's
 * LocaleManager. Whether the task acts depends on the enabled state of
 * AppLocalesMetadataHolderService.
 */
package garteto.observers

import android.app.LocaleManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupTaskTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Per the first test, the task leaves this component enabled after it runs, and while it is
     * enabled a later run does nothing.
     */
    private val service = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
    /**
     * Read through the framework LocaleManager, so it shows what reached the system, not what the
     * file holds.
     */
    private val locales get() = context.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags()

    /**
     * Resets the component to its default state so the task acts again. It then writes a record in
     * AppCompat's XML form and runs the task.
     */
    private fun storeAndRerun(tags: String) {
        context.packageManager.setComponentEnabledSetting(service, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0)
        context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0)
            .use { it.write("<locales application_locales=\"$tags\"/>".toByteArray()) }
        StartupTask(context, 1).run()
    }

    @Test
    fun theStoredLocalesReachTheFrameworkOnceAtStart() {
        // the app's start already ran it: the service is enabled, so a later run changes nothing
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.packageManager.getComponentEnabledSetting(service))
        storeAndRerun("fr-FR")
        assertEquals("fr-FR", locales)
        // a locale the framework already holds is kept
        storeAndRerun("de")
        // "de" is not applied, because the framework already holds fr-FR.
        assertEquals("fr-FR", locales)
    }
}
