/*
 * The chosen colour, picture path and canvas size live in a view model that survives recreation.
 * They are filled from the intent only on a fresh start. The colour buttons change only the
 * colour. Apply's click goes to a listener built from this activity. A successful result for
 * request 111 is passed back unchanged and the screen closes.
 */
package com.socialin.android.photo.draw.background

import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.facebook.login.c
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import java.util.UUID

/**
 * The blank canvas's background: white or black, or a picture ([EXTRA_BG_PATH]), on a canvas of the size that the
 * opener asks for; Apply opens the drawing screen on it, whose result this screen hands back.
 */
class DrawBackgroundsActivity : AppCompatActivity() {
    private val model: DrawBackgroundsViewModel by viewModels()

    fun viewModel(): DrawBackgroundsViewModel = model

    class Background(val path: String, val color: String)

    class Canvas(val size: Size)

    class DrawBackgroundsViewModel : ViewModel() {
        var background = Background("", "white")
        var canvasSize = Size(DEFAULT_SIZE, DEFAULT_SIZE)
        /**
         * A new id is made each time the view model is created. Events from one screen share it,
         * even across rotation.
         */
        val sessionId: String = UUID.randomUUID().toString()

        fun canvas() = Canvas(canvasSize)

        fun trackAction(action: String) = AnalyticUtils.getInstance().track(
            AnalyticsEvent("draw_background_action", mapOf("action" to action, "session_id" to sessionId))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start. After recreation, the view model already holds the user's
        // picks, and rereading the intent would overwrite them.
        if (savedInstanceState == null) {
            val width = intent.getIntExtra("draw_custom_canvas_width", DEFAULT_SIZE)
            // Height defaults to the width. A width-only extra of 800 gives 800×800; with neither
            // extra the canvas is 1024×1024.
            model.canvasSize = Size(width, intent.getIntExtra("draw_custom_canvas_height", width))
            model.background = Background(intent.getStringExtra(EXTRA_BG_PATH).orEmpty(), "white")
        }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for (color in listOf("white", "black")) {
            root.addView(Button(this).apply {
                text = color
                // The current path is kept, so picking a colour doesn't drop the picture.
                setOnClickListener { model.background = Background(model.background.path, color) }
            })
        }
        root.addView(Button(this).apply { text = "Apply"; setOnClickListener(c(this@DrawBackgroundsActivity, 1)) })
        setContentView(root)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves this screen open.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    companion object {
        const val EXTRA_BG_PATH = "extra.bg.path"
        const val DEFAULT_SIZE = 1024
    }
}
