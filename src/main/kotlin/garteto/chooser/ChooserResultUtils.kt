package garteto.chooser

import android.content.Intent
import android.os.Parcelable
import rensatix.tfarc.rotinom.ChooserResultModel

/** Packs a chooser's result into an Intent and takes it out again. */
object ChooserResultUtils {
    const val EXTRA_CHOOSER_RESULT = "EXTRA_CHOOSER_RESULT"

    @JvmStatic
    fun putResult(result: ChooserResultModel<*>, intent: Intent) {
        // The result must be Parcelable at run time, or the cast throws ClassCastException.
        intent.putExtra(EXTRA_CHOOSER_RESULT, result as Parcelable)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getResult(intent: Intent?): ChooserResultModel<*>? = intent?.getParcelableExtra(EXTRA_CHOOSER_RESULT)
}
