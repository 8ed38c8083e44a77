/*
 * Runnable that picks one action by type and casts first and second to the arguments that action
 * needs. Type 0 forwards a Runnable and a CountDownLatch to IronSourceThreadManager. Type 1
 * downloads an image and schedules a ScheduledTask with the decoded bitmap. Type 2 replaces a
 * drawing screen's confirm dialog. Any other type delivers an ExoPlayer message. A caller that
 * passes mismatched objects gets a ClassCastException.
 */
package garteto.dispatch4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Button
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlayerMessage
import com.ironsource.environment.thread.IronSourceThreadManager
import com.socialin.android.photo.draw.DrawingActivity
import com.vk.api.sdk.VKScheduler
import com.vk.api.sdk.ui.VKCaptchaActivity
import java.util.concurrent.CountDownLatch
import garteto.drawing.ConfirmDialog
import garteto.drawing.ConfirmDialogListener
import garteto.tasks.ScheduledTask
import com.google.android.exoplayer2.util.Log
import okhttp3.Request
import okhttp3.ResponseBody

class DispatchTask(val type: Int, val first: Any?, val second: Any?) : Runnable {
  override fun run() {
    when(type) {
      0 -> {
        val countDownLatch = second as CountDownLatch?
        IronSourceThreadManager.b(first as Runnable?, countDownLatch)
      }
      1 -> {
        val url = first as String
        with(second as VKCaptchaActivity) {
          var body: ResponseBody? = null
          // The request runs synchronously on the current thread. Any exception yields null, so
          // nothing is scheduled.
          val data = try {
            val request = Request.Builder().url(url).build()
            body = garteto.ma0.h.a().a().newCall(request).execute().body
            body?.bytes()
          } catch (e: Exception) {
            null
          } finally {
            // The response body is closed on success and on failure
            body?.close()
          }

          // Data that does not decode as an image gives a null bitmap and is dropped without
          // notice.
          if (data != null) {
            val bitmap: Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size)
            if (bitmap != null) VKScheduler.a(ScheduledTask(1, this, bitmap))
          }
        }
      }
      2 -> {
        val drawingActivity = first as DrawingActivity
        // The old dismiss listener is removed before dismissing, so closing the old popup does not
        // trigger its handler.
        if (drawingActivity.confirmPopup != null) {
          drawingActivity.confirmPopup!!.setOnDismissListener(null)
          drawingActivity.confirmPopup!!.dismiss()
        }
        // Save-only mode applies only when it is supported and not restricted.
        val isSaveOnly = drawingActivity.saveOnlySupported && !drawingActivity.saveOnlyRestricted
        drawingActivity.confirmPopup = ConfirmDialog(drawingActivity, second as Button?, isSaveOnly)

        drawingActivity.confirmPopup!!.setOnDismissListener(ConfirmDialogListener(drawingActivity, 1))
        drawingActivity.confirmPopup!!.show()
      }
      else -> {
        val message: PlayerMessage = second as PlayerMessage
        try {
          synchronized(message) {}
          try {
            message.target.handleMessage(message.type, message.payload)
          } finally {
            // The message is marked processed even when the handler throws.
            message.markAsProcessed(true)
          }
        } catch (e: ExoPlaybackException) {
          Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
          throw RuntimeException(e)
        }
      }
    }
  }

}
