package garteto.gifshare

import android.content.DialogInterface
import com.renlenex.logger.PALog
import com.renlenex.studio.share.SharePlatformFragment
import garteto.gifgen.GifGeneratorListener

/** The GIF progress dialog was closed: it is no longer the controller's. */
class GifDismissListener(private val owner: GifShareController) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Clearing the reference leaves the GIF callbacks no closed dialog to dismiss.
        owner.progressDialog = null
    }
}

/** The GIF progress dialog was cancelled: the GIF is not made. */
class GifCancelListener(private val owner: GifShareController) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // With no generator set, the cancel stops nothing.
        owner.gifGenerator?.cancel()
    }
}

/** The GIF is made: the progress dialog closes and the share screen gets the GIF; a failure is logged. */
class GifGenerationCallback(private val owner: GifShareController) : GifGeneratorListener {
    override fun onGifGenerated(path: String) {
        // dismissAllowingStateLoss, since the GIF may finish after the screen's state was saved.
        owner.progressDialog?.dismissAllowingStateLoss()
        (owner.fragment as? SharePlatformFragment)?.shareViewModel()?.generatedGif?.value = path
    }

    override fun onGifFailed(error: Exception) {
        owner.progressDialog?.dismissAllowingStateLoss()
        PALog.logException(error)
    }
}
