/*
 * Defines Page, a minimal AbstractListFragment that is its own PageLoader and counts refresh
 * calls. Offline and with nothing loaded, loadData must show the content container with an empty
 * state and hide the progress view. Tapping that state's retry button must call refresh exactly
 * once.
 */
package garteto.dashboard

import com.renlenex.studio.setOnline
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.adapter.RecyclerViewAdapter
import garteto.paging.PageLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AbstractListFragmentTest {
    class Rows : RecyclerViewAdapter<String, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    class Page : AbstractListFragment<Rows, String>(), PageLoader {
        var refreshes = 0
        override fun createLayoutManager() = LinearLayoutManager(context)
        /**
         * The base fragment calls these hooks to get its adapter, progress view and presenter.
         */
        override fun setupAdapter() { adapter = Rows() }
        override fun createProgressView() = View(context)
        /**
         * Making the page its own presenter routes the retry tap to the refresh counter below.
         */
        override fun setupPresenter() { presenter = this }
        override fun refresh() { refreshes++ }
        override fun loadMore() {}
    }

    @Test
    fun offlineWithNothingLoadedShowsAnEmptyStateWhoseRetryLoadsAgain() {
        // Set before the activity is built, so the page sees the offline state from the start.
        setOnline(false)
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.loadData()
        assertEquals(View.VISIBLE, page.contentContainer!!.visibility)
        assertEquals(View.GONE, page.progressContainer.visibility)
        // Reaches the retry button by its place in the empty-state layout, so the test breaks if
        // that layout's view order changes.
        val retry = ((page.contentContainer!!.getChildAt(0) as ViewGroup).getChildAt(0) as LinearLayout).getChildAt(1) as Button
        retry.performClick()
        assertEquals(1, page.refreshes)
    }
}
