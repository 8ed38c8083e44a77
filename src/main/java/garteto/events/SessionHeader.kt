package garteto.events

import com.google.gson.Gson
import com.renlenex.analytics.internal.logger.InternalLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import garteto.Vk.LogMessage
import garteto.WQ.ByteToHexFormatter
import garteto.Yi.EventData
import garteto.oj.GsonProvider
import garteto.oj.InternalLoggerWrapper
import garteto.pj.JsonUtils

/**
 * Session header attached to [TrackedEvent]s.
 *
 * [hash] is the MD5 of all header values and is not serialized.
 */
internal class SessionHeader(

    /**
     * Current user's id (Long)
     */
    @SerializedName("user_id")
    var userId: Long,

    /**
     * Current client application info (Such as version number)
     */
    @SerializedName("version")
    var version: String,

    /**
     * Id of this session
     */
    @SerializedName("session_id")
    var sessionId: String,

    /**
     * Current active language code of user
     */
    @SerializedName("language_code")
    var languageCode: String,

    /**
     * Current active country code of user
     */
    @SerializedName("country_code")
    var countryCode: String?,

    /**
     * Current experiment participation list of user
     */
    @SerializedName("experiment_participation")
    private var _experimentParticipation: List<EventData.ExperimentParticipation>
) {

    /**
     * Excluded from JSON, so the hash is never written out with the header.
     */
    @Transient
    val hash: String

    /**
     * Hash is computed once here; later changes to the var fields do not update it.
     */
    init {
        val dataToHash = experimentsJson
        val builder = StringBuilder()
        builder.append(version).append(" ")
        builder.append(sessionId).append(" ")
        builder.append(languageCode).append(" ")
        // A null country code is appended as the text "null".
        builder.append(countryCode).append(" ")
        builder.append(userId).append(" ")
        // Example: version "1.0", session "s1", "en", "US", user 42, no experiments gives "1.0 s1
        // en US 42 []".
        builder.append(dataToHash)
        val input = builder.toString()

        // If MD5 is unavailable, the error is logged and the hash becomes an empty string.
        hash = try {
            val md = MessageDigest.getInstance("MD5")
            val messageDigest = md.digest(input.toByteArray())
            messageDigest.joinToString("", transform = ByteToHexFormatter(10))
        } catch (e: NoSuchAlgorithmException) {
            logger.internalLogger.log(InternalLogger.Level.ERROR, LogMessage(25), e)
            null
        } ?: ""
    }

    /**
     * Empty header with user id 0 and no experiments; its hash is computed from these values.
     */
    constructor() : this(0, "", "", "", "", listOf())

    /**
     * Serialized again on every access, with "[]" passed as the fallback value.
     */
    val experimentsJson: String
        get() = JsonUtils.toJson(
            gson,
            _experimentParticipation,
            experimentListType,
            "[]"
        )

    companion object {
        private val gson: Gson = GsonProvider.gson
        private val logger = InternalLoggerWrapper(InternalLogger)
        private val experimentListType = object : TypeToken<List<EventData.ExperimentParticipation>>() {}.type
    }
}
