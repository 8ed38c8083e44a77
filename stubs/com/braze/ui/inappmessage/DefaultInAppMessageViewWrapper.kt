// Stand-in for Braze UI's in-app message view wrapper (a messaging service's UI, not rebuilt): opening it puts its
// message view into the parent view.
package com.braze.ui.inappmessage

import android.view.View
import android.view.ViewGroup

class DefaultInAppMessageViewWrapper(val inAppMessageView: View)

class `DefaultInAppMessageViewWrapper$open$2` {
    companion object {
        @JvmStatic
        fun a(wrapper: DefaultInAppMessageViewWrapper, parent: ViewGroup) {
            if (wrapper.inAppMessageView.parent == null) parent.addView(wrapper.inAppMessageView)
        }
    }
}
