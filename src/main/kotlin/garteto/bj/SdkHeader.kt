package garteto.bj

import com.google.gson.annotations.SerializedName
import garteto.events.SessionHeader

/** The header that a batch is sent with: its session's header and the device that recorded it. */
internal class SdkHeader(
    @SerializedName("session") private val session: SessionHeader,
    @SerializedName("device_id") private val deviceId: String,
    @SerializedName("platform") private val platform: String,
    @SerializedName("os_version") private val osVersion: Int,
)
