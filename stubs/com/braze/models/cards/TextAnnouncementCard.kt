// Stand-in for the Braze SDK's text announcement content card (not served from Maven Central): its link, and
// whether it was clicked.
package com.braze.models.cards

class TextAnnouncementCard(val url: String?) {
    var isClicked = false
}
