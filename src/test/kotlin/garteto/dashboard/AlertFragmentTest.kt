/*
 * Robolectric tests for AlertFragment, run through a Page subclass whose initContent only counts
 * calls. Each test launches LauncherActivity, attaches the page with commitNow, and then uses
 * alertView with !!. The tests therefore rely on the alert existing once the synchronous commit
 * returns. The first test checks a reload on tap and how showContent swaps in an empty state. The
 * second checks that removing the fragment dismisses a showing alert.
 */
package garteto.dashboard

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.renlenex.profile.view.RenlenexSwipeRefreshLayout
import garteto.emptystate.EmptyStateView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertFragmentTest {
    /**
     * Page stands in for a real loading page, so the number of reloads can be read from loads.
     */
    class Page : AlertFragment() {
        var loads = 0
        override fun initContent() {
            loads++
        }
    }

    @Test
    fun aTapOnTheAlertLoadsAgainAndAnEmptyStateReplacesTheContent() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(page, null).commitNow()
        page.alertView!!.performClick()
        // loads counts calls made while attaching and on the click together, so 1 means one
        // initContent call in total.
        assertEquals(1, page.loads)

        // The container gets one placeholder child first, so a child count of 1 afterwards shows
        // the old child was replaced rather than added to.
        page.contentContainer = FrameLayout(activity).apply { addView(View(activity)) }
        page.swipeRefreshLayout = RenlenexSwipeRefreshLayout(activity)
        val empty = EmptyStateView(activity)
        page.showContent(empty)
        assertEquals(1, page.contentContainer!!.childCount)
        // The empty state is expected to carry FrameLayout.LayoutParams with CENTER gravity; the
        // cast fails if other params are used.
        assertEquals(Gravity.CENTER, (page.contentContainer!!.getChildAt(0).layoutParams as FrameLayout.LayoutParams).gravity)
        assertEquals(View.GONE, page.swipeRefreshLayout!!.visibility)
    }

    @Test
    fun leavingThePageTakesItsShownAlertOffTheWindow() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(page, null).commitNow()
        val alert = page.alertView!!
        alert.show()
        assertEquals(true, alert.isShowing())
        // Removal also uses commitNow, so isShowing can be checked on the very next line.
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        assertEquals(false, alert.isShowing())
    }
}
