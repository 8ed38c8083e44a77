/*
 * Models each entry of the user's files as one sealed hierarchy, so a when over it is exhaustive
 * and the base class's checks (isPublic, isRestricted, isDriveContent) work by testing an item's
 * kind with is. Every concrete kind overrides the same abstract fields, and Remote, Gallery and
 * Locked are sealed groups that those checks test against. The marker interfaces add capabilities
 * such as a thumbnail, a replay or a url across otherwise unrelated kinds. All kinds are
 * parcelized from their constructor values, so the fixed isPremium in the bodies of Folder and
 * Unsupported is rebuilt rather than parcelled.
 */
package com.renlenex.userProjects.api.files

import android.os.Parcelable
import com.renlenex.image.ImageItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * An entry of the user's files: a folder, a project, a template, an image, a remote file (video or
 * document), an item of the app's own content, or one the app can't open. The kinds that only some
 * screens tell apart (media, photo, font, collage, replay, link, selectable) are marker interfaces.
 */
sealed class FileItem : Parcelable {
    /**
     * The entry's key; Project.projectId and Image.itemId fall back to it when their own ids are
     * null.
     */
    abstract val id: String
    abstract val title: String
    /**
     * Folder and Unsupported fix this to false; every other kind takes it from its constructor,
     * false by default.
     */
    abstract val isPremium: Boolean
    /**
     * Defaults to 0 in every concrete kind; isOwnedBy compares it by plain equality, so an item
     * built without an owner matches user id 0.
     */
    abstract val ownerId: Long
    abstract val size: Long
    abstract val contentId: Long?
    abstract val createdDate: Long
    /**
     * Returns title unless overridden, and no kind here overrides it, so name and title stay
     * equal.
     */
    open val name: String get() = title
    /**
     * Only Folder and Project override this from their constructors; every other kind reports
     * false.
     */
    open val isShared: Boolean get() = false
    /**
     * Only Folder overrides this; every other kind reports false.
     */
    open val isFavoured: Boolean get() = false

    fun id(): String = id

    fun title(): String = title

    /**
     * Renamed on the JVM because the isPremium property's getter already takes the JVM signature
     * isPremium(); Kotlin callers still write isPremium().
     */
    @JvmName("premium")
    fun isPremium(): Boolean = isPremium

    /** Only projects are posted publicly. */
    @JvmName("publicItem")
    fun isPublic(): Boolean = this is Project && isPublic

    /** Items the app can't open, and folders shared with the user, can't be moved. */
    fun isRestricted(): Boolean = this is Locked || (this is Folder && isShared)

    fun isOwnedBy(userId: Long): Boolean = ownerId == userId

    /** Content of the app's own library, opened only by subscribers. */
    fun isDriveContent(): Boolean = this is Gallery && isPremium

    /** A thumbnail in the files grid or list. */
    interface Media {
        /**
         * Project, Image, Video and RenlenexContent map this to their previewUrl; only Template
         * takes it as a constructor value.
         */
        val thumbnailUrl: String?
        val width: Float
        /**
         * Width and height default to 0F in every implementing kind, so anything dividing by them
         * must guard against zero.
         */
        val height: Float
    }

    /**
     * Implemented by Image and RenlenexContent, each of which returns its previewUrl as
     * thumbnailUrl.
     */
    interface Photo : Media {
        val previewUrl: String?
        val isSticker: Boolean
    }

    /**
     * Font and Collage declare no members, and none of the kinds below implement them.
     */
    interface Font

    interface Collage

    /**
     * Implemented only by Project, which takes replayInfo from its constructor, null by default.
     */
    interface Replay {
        val replayInfo: String?
    }

    /**
     * Implemented only by Document, whose url satisfies both this and Remote.
     */
    interface Link {
        val url: String
    }

    /**
     * Implemented by every concrete kind except Unsupported, so a check for it leaves out only
     * items the app can't open.
     */
    interface SelectableItem

    /**
     * isShared makes a folder restricted through isRestricted, and isMyCreations is what
     * isMyCreationsFolder reports.
     */
    @Parcelize
    data class Folder(
        override val id: String,
        override val title: String,
        override val ownerId: Long = 0,
        override val size: Long = 0,
        override val contentId: Long? = null,
        override val createdDate: Long = 0,
        override val isShared: Boolean = false,
        override val isFavoured: Boolean = false,
        val isMyCreations: Boolean = false,
    ) : FileItem(), SelectableItem {
        /**
         * Declared in the body rather than the constructor, so it is not parcelled and is simply
         * false again after unparcelling.
         */
        @IgnoredOnParcel
        override val isPremium: Boolean = false
        /**
         * Alias of id; the two never differ.
         */
        val folderId: String get() = id
        fun isMyCreationsFolder(): Boolean = isMyCreations
    }

    /**
     * Can carry a local id, a cloud id or both. projectId prefers remoteId, then localId, then id:
     * for example, remoteId null and localId "a" gives "a".
     */
    @Parcelize
    data class Project(
        override val id: String,
        override val title: String,
        override val isPremium: Boolean = false,
        override val ownerId: Long = 0,
        override val size: Long = 0,
        override val contentId: Long? = null,
        override val createdDate: Long = 0,
        override val isShared: Boolean = false,
        val localId: String? = null,
        val remoteId: String? = null,
        val previewUrl: String? = null,
        val creationDate: Long? = null,
        override val width: Float = 0F,
        override val height: Float = 0F,
        val isPublic: Boolean = false,
        val isTemplate: Boolean = false,
        val isDuplicate: Boolean = false,
        val isEditedAfterCreation: Boolean = false,
        val parentFolderId: String? = null,
        val permission: Permission = Permission.EDIT,
        val shouldInsertProjectToStorage: Boolean = false,
        val relatedOriginalProjectId: String? = null,
        override val replayInfo: String? = null,
        val formatVersion: Int = 1,
    ) : FileItem(), Media, Replay, SelectableItem {
        /**
         * Defaults to EDIT, so a Project built without a permission is editable.
         */
        enum class Permission { VIEW, COMMENT, EDIT }

        /** The project in the cloud, or the local one that is not uploaded yet. */
        val projectId: String get() = remoteId ?: localId ?: id
        /**
         * Is localId itself, so it is null whenever localId is null, even when remoteId is set.
         */
        val projectPath: String? get() = localId

        /**
         * cover, coverUrl, thumbUrl and thumbnailUrl all return previewUrl, so all four always
         * agree.
         */
        val cover: String? get() = previewUrl
        val coverUrl: String? get() = previewUrl
        val thumbUrl: String? get() = previewUrl
        override val thumbnailUrl: String? get() = previewUrl

        /** The kind of project told to analytics. */
        fun getType(): String = if (isTemplate) "template" else "project"
    }

    /**
     * Unlike Project, a Template stores its own thumbnailUrl and has no previewUrl, and isPublic()
     * is always false for it because it is not a Project.
     */
    @Parcelize
    data class Template(
        override val id: String,
        override val title: String,
        override val isPremium: Boolean = false,
        override val ownerId: Long = 0,
        override val size: Long = 0,
        override val contentId: Long? = null,
        override val createdDate: Long = 0,
        override val thumbnailUrl: String? = null,
        override val width: Float = 0F,
        override val height: Float = 0F,
    ) : FileItem(), Media, SelectableItem

    /**
     * Wraps an ImageItem and is also a Photo, so it carries isSticker and previewUrl, which
     * doubles as its thumbnail.
     */
    @Parcelize
    data class Image(
        override val id: String,
        override val title: String,
        val imageItem: ImageItem,
        val imageId: String? = null,
        override val previewUrl: String? = null,
        val isPrivate: Boolean = false,
        override val isSticker: Boolean = false,
        override val isPremium: Boolean = false,
        override val ownerId: Long = 0,
        override val size: Long = 0,
        override val contentId: Long? = null,
        override val createdDate: Long = 0,
        override val width: Float = 0F,
        override val height: Float = 0F,
    ) : FileItem(), Photo, SelectableItem {
        override val thumbnailUrl: String? get() = previewUrl
        /**
         * Prefers imageId over id: for example, imageId null and id "7" gives "7".
         */
        val itemId: String get() = imageId ?: id
    }

    /** A file kept on the server, opened from its url. */
    sealed class Remote : FileItem() {
        /**
         * Every Remote kind has a url to open and an itemId; Video and Document derive that itemId
         * differently.
         */
        abstract val url: String
        abstract val itemId: String
    }

    /**
     * Its imageId is required and non-null, so itemId is always imageId and never id.
     */
    @Parcelize
    data class Video(
        override val id: String,
        override val title: String,
        override val url: String,
        val imageId: String,
        val previewUrl: String? = null,
        override val isPremium: Boolean = false,
        override val ownerId: Long = 0,
        override val size: Long = 0,
        override val contentId: Long? = null,
        override val createdDate: Long = 0,
        override val width: Float = 0F,
        override val height: Float = 0F,
    ) : Remote(), Media, SelectableItem {
        override val itemId: String get() = imageId
        /**
         * The thumbnail is previewUrl, which is null by default.
         */
        override val thumbnailUrl: String? get() = previewUrl
    }

    @Parcelize
    data class Document(
        override val id: String,
        override val title: String,
        override val url: String,
        override val isPremium: Boolean = false,
        override val ownerId: Long = 0,
        override val size: Long = 0,
        override val contentId: Long? = null,
        override val createdDate: Long = 0,
    ) : Remote(), Link, SelectableItem {
        /**
         * Document has no separate image id, so its itemId is its id.
         */
        override val itemId: String get() = id
    }

    /** Content of the app's own library (stickers, backgrounds, fonts...). */
    sealed class Gallery : FileItem()

    /**
     * As a Gallery, it makes isDriveContent true exactly when its isPremium is true.
     */
    @Parcelize
    data class RenlenexContent(
        override val id: String,
        override val title: String,
        override val isPremium: Boolean = false,
        override val ownerId: Long = 0,
        override val size: Long = 0,
        override val contentId: Long? = null,
        override val createdDate: Long = 0,
        override val previewUrl: String? = null,
        override val isSticker: Boolean = false,
        override val width: Float = 0F,
        override val height: Float = 0F,
    ) : Gallery(), Photo, SelectableItem {
        override val thumbnailUrl: String? get() = previewUrl
    }

    /** An item this version of the app can't open. */
    sealed class Locked : FileItem()

    /**
     * Falls under Locked, so isRestricted is always true for it. It has no media fields and is not
     * a SelectableItem.
     */
    @Parcelize
    data class Unsupported(
        override val id: String,
        override val title: String,
        override val ownerId: Long = 0,
        override val size: Long = 0,
        override val contentId: Long? = null,
        override val createdDate: Long = 0,
    ) : Locked() {
        /**
         * As in Folder, fixed to false and kept out of the parcel.
         */
        @IgnoredOnParcel
        override val isPremium: Boolean = false
    }
}
