package garteto.viewevents

import android.content.Intent
import org.json.JSONObject

/** What a screen's views tell: a crop to apply, an item picked by name, a connected Instagram profile, a result. */
class ViewEvents {
    interface ViewListener {
        fun applyCrop()
        /**
         * The item is given both by index i and by a name that may be null.
         */
        fun selectByName(i: Int, str: String?)
        fun trackConnectInstagram(ugcUserProfile: JSONObject)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
