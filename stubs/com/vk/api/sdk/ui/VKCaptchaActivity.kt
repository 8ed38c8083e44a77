// Stand-in for the VK sign-in SDK's captcha screen (a sign-in service, not rebuilt): it loads the captcha image from
// the URL that it is given (extra "key_url") off the main thread and shows it.
package com.vk.api.sdk.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import garteto.dispatch4.DispatchTask

class VKCaptchaActivity : Activity() {
    private lateinit var image: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        image = ImageView(this)
        setContentView(image)
        intent.getStringExtra("key_url")?.let { Thread(DispatchTask(1, it, this)).start() }
    }

    fun showCaptcha(bitmap: Bitmap) {
        image.setImageBitmap(bitmap)
    }
}
