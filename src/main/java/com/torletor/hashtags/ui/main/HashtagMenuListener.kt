/*
 * Launches reportHashtagAction in a coroutine on the activity when an overflow menu pick comes
 * from the hashtag page menu.
 */
package com.torletor.hashtags.ui.main

import com.renlenex.profile.dialogs.overflowmenu.OverflowMenuType
import kotlin.Pair
import kotlin.Unit
import garteto.lifecycle.launchCoroutine

class HashtagMenuListener(
    val activity: HashtagActivity
) : (Pair<String, OverflowMenuType>) -> Unit {

    override fun invoke(menuPair: Pair<String, OverflowMenuType>) {
        (menuPair as? Pair<String, OverflowMenuType>)?.takeIf {
            // Both must match, so any other key or menu type does nothing.
            it.second == OverflowMenuType.HASHTAG_PAGE && (it.first as? String) == "report_hashtag"
        }?.let {
            activity.launchCoroutine {
                reportHashtagAction(activity)
            }
        }
    }
}
