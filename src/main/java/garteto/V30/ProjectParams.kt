/*
 * Describes a project for Gson serialization as four named fields, with value equality, hashing
 * and a readable text form over all four.
 */
package garteto.V30

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so ProjectParams() describes an unpaid mobile photo project named
 * "Untitled Project". Callers pass only the values that differ.
 */
internal class ProjectParams(
    @SerializedName("type")
    private val type: String = "mobile_photo",

    @SerializedName("resourceType")
    private val resourceType: String = "photo",

    @SerializedName("name")
    private val name: String = "Untitled Project",

    @SerializedName("is_paid")
    private val isPaid: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectParams) return false

        if (type != other.type) return false
        if (resourceType != other.resourceType) return false
        if (name != other.name) return false
        if (isPaid != other.isPaid) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the order equals checks them, so instances equal on all four fields
        // share a hash.
        var result = type.hashCode()
        result = 31 * result + resourceType.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isPaid.hashCode()
        return result
    }

    override fun toString(): String {
        return "V3ProjectParams(type=$type, resourceType=$resourceType, name=$name, isPaid=$isPaid)"
    }

}
