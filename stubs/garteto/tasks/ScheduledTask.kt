// Stand-in for the VK sign-in SDK's main-thread step of its captcha screen (a sign-in service, not rebuilt): the
// loaded captcha image is shown on the screen.
package garteto.tasks

import android.graphics.Bitmap
import com.vk.api.sdk.ui.VKCaptchaActivity

class ScheduledTask(private val kind: Int, private val target: Any?, private val value: Any?) : Runnable {
    override fun run() {
        (target as VKCaptchaActivity).showCaptcha(value as Bitmap)
    }
}
