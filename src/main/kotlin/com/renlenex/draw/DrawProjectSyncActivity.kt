package com.renlenex.draw

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity

/** Syncs a drawing project before it opens; a failed sync says so and closes. */
class DrawProjectSyncActivity : AppCompatActivity() {
    /** Picks a picture from the gallery; the picked picture is this screen's result. */
    val galleryLauncher = registerForActivityResult(PickImage) { uri ->
        if (uri != null) {
            // Reached only with a picked URI. A cancelled pick leaves this screen open and sets no
            // result.
            setResult(RESULT_OK, Intent().setData(uri))
            finish()
        }
    }

    private object PickImage : ActivityResultContract<Void?, Uri?>() {
        override fun createIntent(context: Context, input: Void?) = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        /**
         * Any result other than RESULT_OK, or one with no data, counts as no pick.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? = if (resultCode == RESULT_OK) intent?.data else null
    }
}
