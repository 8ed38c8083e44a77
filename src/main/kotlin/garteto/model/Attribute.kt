package garteto.model

import com.google.gson.annotations.SerializedName

/** A user attribute as analytics records it; a null [value] removes it. */
class Attribute(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: Any?,
)
