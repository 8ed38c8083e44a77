/*
 * Wraps a caller-supplied JSON object under "history_meta" in a Gson-serialized payload. Every
 * instance also carries fixed version, entity list and type values. Two instances are equal only
 * when their history_meta objects are equal.
 */
package garteto.V30

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal class HistoryParams(
    @SerializedName("history_meta")
    private val historyMeta: JsonObject
) {
    @SerializedName("version")
    private val version: String = "3"

    @SerializedName("entities")
    private val entities: List<String> = listOf("project")

    @SerializedName("type")
    private val type: String = "mobile_photo"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryParams) return false

        if (historyMeta != other.historyMeta) return false
        if (version != other.version) return false
        if (entities != other.entities) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, in declaration order, with the
        // multiplier 31. Equal instances therefore always hash alike.
        var result = historyMeta.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + entities.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "V3HistoryParams(historyMeta=$historyMeta, version=$version, entities=$entities, type=$type)"
    }
}
