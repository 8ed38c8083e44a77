package garteto.choosercore

import androidx.lifecycle.ViewModel
import garteto.backhandling.BackHandlingFragment
import rensatix.tfarc.rotinom.ChooserAnalyticsData
import rensatix.tfarc.rotinom.ChooserOpenConfig
import rensatix.tfarc.rotinom.media.MediaGridFragment

/** A chooser's view model: it holds how the chooser was opened. */
open class ChooserBaseViewModel2 : ViewModel() {
    /**
     * Null until set. ChooserViewModel falls back to ChooserDefaults.defaultConfig() meanwhile.
     */
    var chooserOpenConfig: ChooserOpenConfig? = null
}

/** A fragment that hosts a chooser's child (the list that the user picks from). */
interface ChooserHost

object ChooserDefaults {
    /** A chooser opened with no config: pick an image for the caller. */
    @JvmStatic
    fun defaultConfig() = ChooserOpenConfig()
}

/** Builds the child chooser (the list that the user picks from) for a config. */
class ChooserFragmentFactory {
    /**
     * Always a media grid, whatever the config.
     */
    fun create(config: ChooserOpenConfig, analyticsData: ChooserAnalyticsData): BackHandlingFragment =
        MediaGridFragment.newInstance(config, analyticsData)
}
