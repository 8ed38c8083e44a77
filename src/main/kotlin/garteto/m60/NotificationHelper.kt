/*
 * Reads the upload notifications' titles and button labels from resources once, at construction,
 * and creates their low-importance channel there. It also builds the broadcast intents behind the
 * cancel and retry buttons. Notifications meant for this channel must use CHANNEL_ID.
 */
package garteto.m60

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.renlenex.userProjects.R

/** The upload notifications' channel, texts and action intents. */
class NotificationHelper(context: Context) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val uploadingTitle: String = context.getString(R.string.upload_notification_uploading)
    val completedTitle: String = context.getString(R.string.upload_notification_completed)
    val failedTitle: String = context.getString(R.string.upload_notification_failed)
    val uploadCancelIcon: String = context.getString(R.string.upload_notification_cancel)
    val cancelIcon: String = context.getString(R.string.upload_notification_close)
    val retryIcon: String = context.getString(R.string.upload_notification_retry)

    init {
        // Notification channels exist only from Android 8.0, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is named after the uploading title. Creating it again with the same id
            // does not add a second channel.
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, uploadingTitle, NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    /**
     * The request code is hashed from the action plus the id. Each upload's cancel and retry
     * therefore get separate pending intents, and FLAG_UPDATE_CURRENT refreshes the extras of one
     * that already exists.
     */
    companion object {
        const val CHANNEL_ID = "upload_channel_id"

        /** A broadcast of [action] (`upload.UPLOAD_CANCEL`, `upload.UPLOAD_RETRY`...) for the upload [id]. */
        @JvmStatic
        fun createPendingIntent(context: Context, action: String, id: String): PendingIntent = PendingIntent.getBroadcast(
            context,
            (action + id).hashCode(),
            Intent(action).setPackage(context.packageName).putExtra("upload_item_id", id),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
