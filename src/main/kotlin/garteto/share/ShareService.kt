package garteto.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.renlenex.sharesheet.api.ShareTarget
import com.renlenex.sharesheet.api.ShareTargetData
import java.io.File

/** Shares to another app. */
class ShareService(private val context: Context) {
    /** Sends [data] to [target]'s app; false when that app is not installed. */
    fun share(target: ShareTarget.Id, data: ShareTargetData): Boolean {
        val intent = Intent(Intent.ACTION_SEND).setPackage(target.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(Intent.EXTRA_TEXT, data.text)
        val path = data.path
        if (path == null || data.isUrl) {
            intent.type = "text/plain"
            if (path != null) intent.putExtra(Intent.EXTRA_TEXT, data.text + "\n" + path)
        } else {
            intent.type = "image/*"
            // Another app reads the file through the app's FileProvider: a file:// Uri may not leave the app.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
