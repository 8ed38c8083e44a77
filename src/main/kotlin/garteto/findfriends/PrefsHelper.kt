package garteto.findfriends

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/** The find-friends flow's preferences and the id of its session, which analytics events carry. */
object PrefsHelper {
    private const val SESSION_ID = "find_friends_session_id"

    /**
     * A null context throws here.
     */
    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences =
        context!!.getSharedPreferences("renlenex.find.friends.prefs", Context.MODE_PRIVATE)

    /** The flow's session id; [newSession] starts a new one, as does a first call. */
    @JvmStatic
    fun getSessionId(context: Context?, newSession: Boolean): String {
        val prefs = getPreferences(context)
        val current = prefs.getString(SESSION_ID, null)
        // The stored id is reused unless a new session is asked for.
        if (current != null && !newSession) return current
        // apply writes in the background, and the new id is returned at once.
        return UUID.randomUUID().toString().also { prefs.edit().putString(SESSION_ID, it).apply() }
    }

    /** The invite flow's session id, or null before one; [create] starts one when there is none. */
    @JvmStatic
    fun getInviteFlowSid(context: Context?, create: Boolean): String? {
        val prefs = getPreferences(context)
        val current = prefs.getString(INVITE_FLOW_SID, null)
        // An existing id is always kept, even with create. Without create, no id is made.
        if (current != null || !create) return current
        return UUID.randomUUID().toString().also { prefs.edit().putString(INVITE_FLOW_SID, it).apply() }
    }

    private const val INVITE_FLOW_SID = "invite_flow_sid"
}
