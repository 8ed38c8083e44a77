package garteto.Oz

import android.content.Context

/** The app's resources looked up by name. */
class ResService(private val context: Context) {
    /** The id of the resource [name] of [type] ("string", ...), or 0 when there is none. */
    fun getResourceId(name: String, type: String): Int = context.resources.getIdentifier(name, type, context.packageName)

    /**
     * For an unknown id, getString throws Resources.NotFoundException.
     */
    fun getString(id: Int): String = context.getString(id)
}
