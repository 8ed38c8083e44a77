package com.renlenex.studio

import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import garteto.di.AppContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @Test
    fun startsTheProgramAndListsItsScreens() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertSame(ApplicationProvider.getApplicationContext<StudioApplication>(), AppContextProvider.getContext())
        val list = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        assertEquals(screens.map { it.title }, (0 until list.adapter.count).map { list.adapter.getItem(it) })

        val entry = screens.indexOfFirst { it.title == "Analytics debug" }
        list.performItemClick(list, entry, entry.toLong())
        assertEquals(
            "com.renlenex.analytics.debug.components.experiments.AnalyticsSettingsActivity",
            shadowOf(activity).nextStartedActivity.component!!.className,
        )
    }
}
