package garteto.gsonprovider

import com.google.gson.Gson

/** The editor's Gson. */
object JsonHolder {
    /**
     * One Gson is shared by every caller; Gson instances are thread-safe.
     */
    private val gson = Gson()

    fun gson(): Gson = gson
}
