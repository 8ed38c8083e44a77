/*
 * Checks that the removal toggle's first click shows a TutorialPopup instead of proceeding. Once
 * the onboarding's allowance is used up, a later click goes straight to onProceed. The view model,
 * presenter and fragment are wired by hand over real shared preferences.
 */
package garteto.objectremoval

import android.os.Looper
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.facebook.login.c
import com.renlenex.studio.LauncherActivity
import garteto.tutorial.TutorialPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoveToggleTest {
    @Test
    fun onboardingShowsOncePerSessionUpToItsMaxThenTheRemovalGoesOn() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // Mode 0 is MODE_PRIVATE. The preferences keep the onboarding state across the two clicks.
        val preferences = RemovalPreferences(activity.getSharedPreferences("removal", 0))
        val model = RemovalViewModel(preferences, RemovalSettingsHolder(RemovalSettings(Onboarding(true, 1, "Remove"))))
        val presenter = RemovePresenter(model)
        var proceeded = 0
        presenter.onProceed = { proceeded++ }
        val plugin = RemoveToggleFragment(host, presenter, "sid")
        // The toggle is set to checked, so the removal is enabled when clicked.
        plugin.toggle = CheckBox(activity).apply { isChecked = true }

        // The popup is added through a transaction, so the main looper is idled before the
        // fragment list is checked.
        c(plugin, 9).onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is TutorialPopup })
        assertEquals(0, proceeded)
        // Showing onboarding does not proceed, but leaves the removal enabled.
        assertTrue(model.isRemoveEnabled)

        // This clears the per-session flag as a new session would. The next click proceeds instead
        // of showing the popup again.
        model.isOnboardingShown = false
        c(plugin, 9).onClick(null)
        assertEquals(1, proceeded)
    }
}
