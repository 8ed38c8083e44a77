package com.renlenex.image

import android.os.Parcelable
import com.renlenex.studio.apiv3.model.Challenge
import com.renlenex.user.model.User
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** The user's actions on an image, which screens update in place. */
@Parcelize
data class ImageState(val isLiked: Boolean = false, val isSaved: Boolean = false) : Parcelable

/**
 * An image of the app's feeds: its id, where it is, its title, whether it is premium content, its
 * author, how it may be used, and the user's state on it.
 */
@Parcelize
open class ImageItem @JvmOverloads constructor(
    private val id: Long = 0L,
    val url: String? = null,
    val title: String? = null,
    val isPremium: Boolean = false,
    private val user: User = User.EMPTY,
    private val public: Boolean = true,
    private val history: Boolean = false,
    private val paid: Boolean = false,
    private val license: String? = null,
    var isSticker: Boolean = false,
    var isRestricted: Boolean = false,
    var isOwnedByUser: Boolean = false,
    private var type: String? = null,
    /** The challenge that the image was submitted to, if any. */
    val challenge: Challenge = Challenge(),
) : Parcelable {
    /**
     * Not parcelled: an unparcelled item starts not liked and not saved, as do position,
     * isEditHistory and actionSource at their defaults.
     */
    @IgnoredOnParcel
    private var state = ImageState()

    /** The item's place in the list that shows it. */
    @IgnoredOnParcel
    var position = -1

    /** Opened as an edit history (the item browser shows its steps). */
    @IgnoredOnParcel
    var isEditHistory = false

    fun id(): Long = id

    fun getId(): Long = id

    fun imageId(): Long = id

    fun getUser(): User = user

    fun isPublic(): Boolean = public

    fun isHistory(): Boolean = history

    fun isPaid(): Boolean = paid

    fun getLicense(): String? = license

    /**
     * The isSticker property already has a JVM getter named isSticker, so this function needs
     * another JVM name.
     */
    @JvmName("sticker")
    fun isSticker(): Boolean = isSticker

    /** Marks what kind of image this is, such as "sticker"; a sticker is then told apart by [isSticker]. */
    fun setType(type: String) {
        // Setting the type also sets isSticker; setting isSticker directly leaves the type as it
        // was.
        this.type = type
        isSticker = type == "sticker"
    }

    fun getType(): String? = type

    fun isSaved(): Boolean = state.isSaved

    fun isLiked(): Boolean = state.isLiked

    /** How the user last acted on the item (a tap, a double tap), for its events. */
    @IgnoredOnParcel
    var actionSource: String? = null

    /** An edit history opens in the replay editor. */
    fun isReplay(): Boolean = history

    fun itemId(): Long = id

    /**
     * Renamed on the JVM, where the url property already has a getUrl getter.
     */
    @JvmName("url")
    fun getUrl(): String? = url

    /** The shop package of a sticker; images of the feeds name none. */
    fun packageInfo(): String? = null

    /** Where the image's resources come from; images of the feeds carry none. */
    fun resourceSourceContainer(): com.renlenex.studio.common.source.ResourceSourceContainer? = null

    fun state(): ImageState = state

    /**
     * Replaces both flags together; to change one, pass a state copied with that change.
     */
    fun updateState(state: ImageState) {
        this.state = state
    }

    /** This image with the user's like ([isAddedToCollection]) and save as given. */
    fun copy(isAddedToCollection: Boolean = state.isLiked, isSavedToLibrary: Boolean = state.isSaved): ImageItem =
        ImageItem(id, url, title, isPremium, user, public, history, paid, license, isSticker, isRestricted, isOwnedByUser, type, challenge)
            .also { it.state = ImageState(isAddedToCollection, isSavedToLibrary); it.isEditHistory = isEditHistory }
}
