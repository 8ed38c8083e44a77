package garteto.notificationsdata

import garteto.notifications.NotificationMappers
import org.json.JSONObject

/** Reads what a notification's action opens from its action data. */
object NotificationActions {
    /** The profile named by the action data's JSON ("user_id", "is_following"); null when it names none. */
    @JvmStatic
    fun parse(actionData: String?): NotificationMappers.Profile? {
        // Null or malformed JSON gives null.
        val json = actionData?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return null
        // A missing "is_following" reads as false; a "user_id" that is not a number throws
        // JSONException.
        return if (json.has("user_id")) NotificationMappers.Profile(json.getLong("user_id"), json.optBoolean("is_following")) else null
    }
}
