// Stand-in for the Braze UI SDK's full-screen in-app message view (not served from Maven Central): a frame that a
// click on its message button hides.
package com.braze.ui.inappmessage.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class InAppMessageFullView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun c(view: InAppMessageFullView, button: View?, clicked: View?) {
            view.visibility = View.GONE
        }
    }
}
