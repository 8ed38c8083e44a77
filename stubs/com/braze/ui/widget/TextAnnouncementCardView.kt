// Stand-in for the Braze UI SDK's text announcement card view (not served from Maven Central): a click marks the
// card clicked.
package com.braze.ui.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.braze.models.cards.TextAnnouncementCard

open class TextAnnouncementCardView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun c(view: TextAnnouncementCardView, card: TextAnnouncementCard, clicked: View?) {
            card.isClicked = true
        }
    }
}
