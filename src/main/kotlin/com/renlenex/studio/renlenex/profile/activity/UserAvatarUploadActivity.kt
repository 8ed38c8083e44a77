package com.renlenex.studio.renlenex.profile.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Picks the photo for the user's avatar and hands it back for upload. */
open class UserAvatarUploadActivity : AppCompatActivity() {
    var uploadSource: String? = null
    /** The picked photo's path, once there is one. */
    var avatarPath: String? = null

    /** Ends with the upload's [resultCode], handing back [data] with the photo's [path]. */
    fun handleUploadResult(resultCode: Int, path: String?, data: Intent) {
        // Copies [data], so the caller's extras travel back with the path. A null path is still
        // put under "avatar_path".
        setResult(resultCode, Intent(data).putExtra("avatar_path", path))
        finish()
    }

    /** Hands the picked photo, its orientation and where the upload came from back to the caller. */
    fun processImageForUpload(orientation: Int?, source: String?, photo: Intent?) {
        // A missing orientation is sent as 0. The result's data is the picked photo's URI, or null
        // when no photo came back.
        setResult(RESULT_OK, Intent().setData(photo?.data).putExtra("orientation", orientation ?: 0).putExtra("source", source))
        finish()
    }
}
