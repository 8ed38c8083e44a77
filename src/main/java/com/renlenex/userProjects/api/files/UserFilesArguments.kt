/*
 * Bundles the arguments for a files screen into one Parcelable. Nested Mode, ToolbarConfig and
 * ArgumentsAfterRegistrationFlow types each write their own fields. The parcel constructor must
 * read fields in exactly the order writeToParcel writes them: toolbar, folder ids, the file id
 * count and list, analytics, destination, mode, optional view type, page type, filter, two flags
 * and optional registration arguments. Each nullable nested value is preceded by an int flag, 1
 * when present and 0 when absent.
 */
package com.renlenex.userProjects.api.files

import android.os.Parcel
import android.os.Parcelable
import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.analytics.AnalyticParams

/**
 * Arguments that work both for shared and cloud projects.
 *
 * @property toolbarConfig a configuration for the fragment's toolbar
 * @property folderId a folder id to load items contained folder
 * @property parentFolderId a parent folder id of the [folderId] folder
 * @property fileIds selected Ids
 * @property analyticParams needed analytic params to track events
 * @property mode
 * this [UserFilesArguments] are supposed to be reused in several places
 * for several different use cases. Provide a proper mode.
 */


data class UserFilesArguments(
    val toolbarConfig: ToolbarConfig,
    val folderId: String? = null,
    val parentFolderId: String? = null,
    val fileIds: Set<String> = emptySet(),
    val analyticParams: AnalyticParams,
    val destination: Destination = Destination.General,
    val mode: Mode = Mode.Default,
    val viewType: ViewType? = null,
    val pageType: PageType = PageType.FILES,
    val filter: Filter = Filter.ALL,
    val toggleSelectionMode: Boolean = false,
    val isPublicFolder: Boolean = false,
    val argumentsAfterRegistrationFlow: ArgumentsAfterRegistrationFlow? = null,
) : Parcelable {
    /**
     * The nested ToolbarConfig and AnalyticParams are read directly through their creators, with
     * no class-name header. This matches the direct writeToParcel calls in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        toolbarConfig = ToolbarConfig.CREATOR.createFromParcel(parcel),
        folderId = parcel.readString(),
        parentFolderId = parcel.readString(),
        fileIds = mutableSetOf<String>().apply {
            // Reads the count first and then that many ids; for two file ids the parcel holds 2
            // followed by both strings.
            repeat(parcel.readInt()) {
                add(parcel.readString()!!)
            }
        },
        analyticParams = AnalyticParams.CREATOR.createFromParcel(parcel),
        destination = parcel.readParcelable(UserFilesArguments::class.java.classLoader)!!,
        mode = parcel.readParcelable(UserFilesArguments::class.java.classLoader)!!,
        viewType = if (parcel.readInt() == 0) null else ViewType.valueOf(parcel.readString()!!),
        pageType = PageType.valueOf(parcel.readString()!!),
        filter = Filter.valueOf(parcel.readString()!!),
        toggleSelectionMode = parcel.readInt() != 0,
        isPublicFolder = parcel.readInt() != 0,
        argumentsAfterRegistrationFlow = if (parcel.readInt() == 0) null
        else ArgumentsAfterRegistrationFlow(parcel)
    )

    /**
     * Modes are singletons. Each object's creator consumes the marker int that its writeToParcel
     * writes and returns the same instance, so identity survives a round trip.
     */
    interface Mode : Parcelable {
        data object Default : Mode {
            @JvmField
            val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
                override fun createFromParcel(parcel: Parcel): Default {
                    // The value is discarded; reading it keeps the parcel position aligned with
                    // what writeToParcel wrote.
                    parcel.readInt()
                    return Default
                }

                override fun newArray(size: Int): Array<Default?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes only a marker int, since the object has no state to store.
                parcel.writeInt(1)
            }
        }

        data object Manage : Mode {
            @JvmField
            val CREATOR: Parcelable.Creator<Manage> = object : Parcelable.Creator<Manage> {
                override fun createFromParcel(parcel: Parcel): Manage {
                    parcel.readInt()
                    return Manage
                }

                override fun newArray(size: Int): Array<Manage?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }
    }

    data class ToolbarConfig(
        val title: String,
        val isAllowedBackButton: Boolean
    ) : Parcelable {
        /**
         * Reads the title and then the back-button flag as an int, where nonzero means true, in
         * the order writeToParcel uses.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeInt(if (isAllowedBackButton) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ToolbarConfig> {
            override fun createFromParcel(parcel: Parcel): ToolbarConfig {
                return ToolbarConfig(parcel)
            }

            override fun newArray(size: Int): Array<ToolbarConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ArgumentsAfterRegistrationFlow(
        val sharedItemInvitationId: String,
        val sharedItemFileId: String?,
        val touchPoint: String,
    ) : Parcelable {
        /**
         * Only sharedItemFileId may be null; the other two values are asserted non-null.
         */
        constructor(parcel: Parcel) : this(
            sharedItemInvitationId = parcel.readString()!!,
            sharedItemFileId = parcel.readString(),
            touchPoint = parcel.readString()!!
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sharedItemInvitationId)
            parcel.writeString(sharedItemFileId)
            parcel.writeString(touchPoint)
        }

        companion object CREATOR : Parcelable.Creator<ArgumentsAfterRegistrationFlow> {
            override fun createFromParcel(parcel: Parcel): ArgumentsAfterRegistrationFlow {
                return ArgumentsAfterRegistrationFlow(parcel)
            }

            override fun newArray(size: Int): Array<ArgumentsAfterRegistrationFlow?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        toolbarConfig.writeToParcel(parcel, flags)
        parcel.writeString(folderId)
        parcel.writeString(parentFolderId)
        parcel.writeInt(fileIds.size)
        fileIds.forEach { parcel.writeString(it) }
        analyticParams.writeToParcel(parcel, flags)
        // Unlike the direct toolbar and analytics writes above, writeParcelable also records the
        // class name.
        parcel.writeParcelable(destination, flags)
        parcel.writeParcelable(mode, flags)
        parcel.writeInt(viewType?.let { 1 } ?: 0)
        // The name is written only when viewType is non-null, right after its flag.
        viewType?.apply { parcel.writeString(viewType.name) }
        parcel.writeString(pageType.name)
        parcel.writeString(filter.name)
        parcel.writeInt(if (toggleSelectionMode) 1 else 0)
        parcel.writeInt(if (isPublicFolder) 1 else 0)
        // Writes the flag and then the body, mirroring the presence check in the parcel
        // constructor.
        parcel.writeInt(argumentsAfterRegistrationFlow?.let { 1 } ?: 0)
        argumentsAfterRegistrationFlow?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR becomes the static field that Android's Parcelable
     * machinery looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UserFilesArguments> {
        override fun createFromParcel(parcel: Parcel): UserFilesArguments {
            return UserFilesArguments(parcel)
        }

        override fun newArray(size: Int): Array<UserFilesArguments?> {
            return arrayOfNulls(size)
        }
    }
}
