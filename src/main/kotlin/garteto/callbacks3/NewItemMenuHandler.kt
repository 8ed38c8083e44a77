package garteto.callbacks3

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.internal.files.brandkit.createbrandkit.CreateBrandKitDialog
import com.renlenex.userProjects.internal.upload.file.PhotoPicker

/** What the files screen's "new item" menu opens: upload, a new folder or a brand kit. */
interface NewItemMenuHandler {
    val analyticsManager: AnalyticsManager
    val uploadConfig: UploadConfig
    val brandKitLauncher: CreateBrandKitDialog.Launcher

    fun openPhotoPicker(type: PhotoPicker.Type)

    fun openCreateFolder(fragment: Fragment, source: String)

    /** Told of the brand kit that the dialog created. */
    fun onBrandKitCreated(result: android.os.Bundle)

    /**
     * Supplies the screen name and params that go with each tracked menu action.
     */
    interface AnalyticsManager {
        val analyticParams: AnalyticParams

        fun getScreenName(): String

        fun trackAction(action: String, params: List<Any>, itemId: String?, itemType: String?, sourceSid: String, screen: String)
    }

    fun interface UploadConfig {
        /**
         * Whether the upload choice may offer video.
         */
        fun isVideoEnabled(): Boolean
    }
}
