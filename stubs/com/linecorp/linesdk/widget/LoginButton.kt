// Stand-in for the LINE SDK's login button (LINE sign-in is an outside service that is not rebuilt): a tap starts no login.
package com.linecorp.linesdk.widget

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class LoginButton(context: Context) : AppCompatButton(context) {
    /** Taps handed to the button's login; the stand-in only counts them. */
    var loginRequests = 0
        private set

    companion object {
        @JvmStatic
        fun c(button: LoginButton, view: View?) {
            button.loginRequests++
        }
    }
}
