package garteto.chooserui

import com.renlenex.chooser.ChooserAnalyticsData
import garteto.chooser.MediaItem
import rensatix.tfarc.rotinom.ChooserResultModel

/** A tap on a chooser's [item] at [position] (-1 when not from a list). */
data class ChooserEvent(val item: MediaItem, val position: Int, val analyticsData: ChooserAnalyticsData)

/** Takes a chooser's result to the screen that opened it. */
fun interface ChooserPresenter {
    /**
     * The result's type is left open, so any chooser result can be passed.
     */
    fun onChooserResult(result: ChooserResultModel<*>)
}

/** A chooser's tabs, shown again from their state. */
fun interface ChooserTabView {
    fun refresh()
}
