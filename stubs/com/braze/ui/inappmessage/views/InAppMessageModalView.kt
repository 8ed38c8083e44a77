// Stand-in for the Braze UI SDK's modal in-app message view (not served from Maven Central): a frame that a
// click on its close control hides.
package com.braze.ui.inappmessage.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class InAppMessageModalView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun d(view: InAppMessageModalView, clicked: View?) {
            view.visibility = View.GONE
        }
    }
}
