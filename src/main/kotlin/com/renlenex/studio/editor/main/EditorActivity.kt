package com.renlenex.studio.editor.main

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import garteto.chooser.ChooserResultUtils

/**
 * The editor's entry, as far as this program has it: it receives what a chooser picked (by class name with the
 * result, or by deep link imageapp://editor with the video's path) and shows which media it is to edit.
 */
class EditorActivity : AppCompatActivity() {
    /** Set once the editor's first layout pass is done. */
    var postLayoutDone = false

    /** The path of the media to edit, or null when the Intent names none. */
    val mediaPath: String?
        get() = ChooserResultUtils.getResult(intent)?.item?.path ?: intent.data?.getQueryParameter("video_url")

    /**
     * Shows the media path, else the Intent's raw data string, else empty text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            id = android.R.id.text1
            // Raw pixels, not dp: 32 on each side at any density.
            setPadding(32, 32, 32, 32)
            text = mediaPath ?: intent.dataString.orEmpty()
        })
    }
}
