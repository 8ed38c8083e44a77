package com.renlenex.studio.apiv3.model

import android.os.Parcelable
import com.renlenex.user.model.ViewerUser
import kotlinx.parcelize.Parcelize

/**
 * A challenge: who started it, how many take part, its id, name, type and state, and what its page shows
 * (description, rules, prize, time till it closes in seconds, cover, tutorial, the item to remix, the
 * submissions count).
 */
@Parcelize
class Challenge(
    @get:JvmName("owner") val owner: ViewerUser? = null,
    val challengersCount: Int = 0,
    @get:JvmName("id") val id: String? = null,
    @get:JvmName("name") val name: String? = null,
    @get:JvmName("type") val type: Type = Type.PHOTO,
    @get:JvmName("state") @set:JvmName("state") var state: String? = null,
    private val displayName: String? = null,
    private val desc: String? = null,
    private val rules: String? = null,
    private val minDesc: String? = null,
    private val prize: Prize? = null,
    private val tillClose: Int = 0,
    private val cover: String? = null,
    private val tutorialUrl: String? = null,
    private val itemIDToRemix: Long = 0L,
    private val submissionsCount: Int = 0,
) : Parcelable {
    enum class Type { PHOTO, STICKER, VIDEO, REPLAY }

    /** What the winners get. */
    @Parcelize
    class Prize(private val text: String?) : Parcelable {
        fun getText(): String? = text
    }

    /**
     * The properties' JVM getters are renamed (owner(), id(), name(), type(), state()), so these
     * getX methods don't clash with them in bytecode.
     */
    fun getOwner(): ViewerUser? = owner
    fun getId(): String? = id
    fun getName(): String? = name
    fun getType(): Type = type
    fun getState(): String? = state
    /**
     * The same as assigning state; the property's own setter has the JVM name state.
     */
    fun setState(state: String?) { this.state = state }
    fun getDisplayName(): String? = displayName
    fun getDesc(): String? = desc
    fun getRules(): String? = rules
    fun getMinDesc(): String? = minDesc
    fun getPrize(): Prize? = prize
    /**
     * Seconds till the challenge closes, as given; 0 when not given.
     */
    fun getTillClose(): Int = tillClose
    fun getCover(): String? = cover
    fun getTutorialUrl(): String? = tutorialUrl
    /**
     * 0 when the challenge names no item to remix.
     */
    fun getItemIDToRemix(): Long = itemIDToRemix
    fun getSubmissionsCount(): Int = submissionsCount
}
