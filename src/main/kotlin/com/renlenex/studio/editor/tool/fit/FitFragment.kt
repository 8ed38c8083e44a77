package com.renlenex.studio.editor.tool.fit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renlenex.editor.base.EditorFragment

/** The fit tool; the photo picked for its background (request 222) becomes the background. */
open class FitFragment : EditorFragment() {
    var backgroundUri: Uri? = null
        private set

    @Deprecated("Results come through the activity result API")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) backgroundUri = data?.data
    }
}
