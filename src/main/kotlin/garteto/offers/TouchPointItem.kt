package garteto.offers

import com.google.gson.annotations.SerializedName

/** A screen or card that the settings list once and name by [id] for touch points. */
interface TouchPointItem {
    /**
     * Lookups take the first item with a matching id.
     */
    val id: String
}

/** The item [id] that a touch point shows. */
class TouchPointId(@SerializedName("touch_point") val touchPoint: String = "", val id: String = "")
