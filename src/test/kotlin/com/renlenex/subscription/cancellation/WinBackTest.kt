/*
 * Checks two parts of the cancellation win-back. The first is the layout manager that flows option
 * views left to right and wraps them into rows. The second is the view model that emits whether
 * the win-back should show and counts shown pop-ups in the CancellationRepository from Koin.
 */
package com.renlenex.subscription.cancellation

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import garteto.cancellation.CancellationRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WinBackTest {
    @Test
    fun theOptionsWrapToANewRowBelowTheTallestOfTheRow() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Each option is 120 px wide, with heights 40, 60 and 30, in a list 300 px wide.
        val heights = listOf(40, 60, 30)
        val list = RecyclerView(context).apply {
            layoutManager = WinBackOptionsLayoutManager()
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(context)) {}
                override fun getItemCount() = 3
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(120, heights[position])
                }
            }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 500)
        // The first two options fit side by side at x 0 and 120. The third would end at 360 > 300,
        // so it wraps to x 0 at top 60, the taller of 40 and 60.
        assertEquals(listOf(0 to 0, 120 to 0, 0 to 60), (0 until 3).map { list.getChildAt(it).left to list.getChildAt(it).top })
        // a second pass, after a data change, lays the same views out again and adds none beside them
        list.adapter!!.notifyDataSetChanged()
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 500)
        assertEquals(listOf(0 to 0, 120 to 0, 0 to 60), (0 until list.childCount).map { list.getChildAt(it).left to list.getChildAt(it).top })
    }

    @Test
    fun theWinBackDecisionIsThePendingFlagAndAShownPopUpCounts() = runBlocking {
        val repository = get<CancellationRepository>(CancellationRepository::class.java)
        // A replay of 2 keeps both decisions, so they can be read from replayCache after the
        // calls.
        val decisions = MutableSharedFlow<Boolean>(replay = 2)
        val viewModel = WinBackCancellationViewModel(decisions, repository)
        // This first decision comes before the pending flag is set, so it is false; after
        // setWinBackPending(true), the second is true.
        viewModel.decideShowWinBack(this)
        repository.setWinBackPending(true)
        viewModel.decideShowWinBack(this)
        // One shown pop-up raises the retry count to 1.
        viewModel.increasePopUpViewCount(this)
        assertEquals(listOf(false, true), decisions.replayCache)
        assertEquals(1, repository.getRetryCount())
    }
}
