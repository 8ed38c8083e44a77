package com.socialin.android.photo.draw

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.renlenex.studio.R
import com.renlenex.studio.brushlib.view.ColorMode
import com.renlenex.studio.brushlib.view.DrawingState
import com.renlenex.studio.brushlib.view.DrawingView
import garteto.dispatch4.DispatchTask
import garteto.drawing.ConfirmDialog
import garteto.layer.Layer
import java.io.File

/**
 * The drawing screen: a white layer to draw on and a save button that opens the save popup (save, and "save only"
 * where the opener allows it and doesn't restrict it); saving writes the drawing to a PNG file and hands back its uri.
 */
class DrawingActivity : AppCompatActivity() {
    lateinit var drawingView: DrawingView
    var confirmPopup: ConfirmDialog? = null
    val saveOnlySupported by lazy { intent.getBooleanExtra(EXTRA_SAVE_ONLY_SUPPORTED, false) }
    val saveOnlyRestricted by lazy { intent.getBooleanExtra(EXTRA_SAVE_ONLY_RESTRICTED, false) }
    val preferences: SharedPreferences by lazy { getSharedPreferences("drawing", MODE_PRIVATE) }
    var isDrawingLocked = false
    var isColorPickerShown = false
    var moreColorButton: View? = null
    var moreColorTooltipVisible = false
    val colorController = ColorController()
    val brushSettingsViewModel = BrushSettingsViewModel()
    val editorAnalytics = EditorAnalytics()

    /** The drawing editor's events. */
    class EditorAnalytics {
        fun trackTransform(transform: String) = com.renlenex.studio.apiv3.util.AnalyticUtils.getInstance().track(
            garteto.events.AnalyticsEvent("drawing_transform", mapOf("transform" to transform))
        )
    }

    /** The brush's colour, and where it was picked. */
    class ColorController {
        var color = Color.BLACK
            private set
        var source = ""
            private set

        fun applyColor(color: Int, source: String, isFinal: Boolean) {
            this.color = color
            this.source = source
        }
    }

    /** The brush settings as the analytics tell them: the colour picked ("RRGGBB") and where. */
    class BrushSettingsViewModel {
        val colorChange = androidx.lifecycle.MutableLiveData<Pair<String, String>>()

        fun onColorChanged(hex: String, source: String, extra: String) {
            colorChange.value = hex to source
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        drawingView = DrawingView(this, DrawingState(ColorMode(ColorMode.Entry("rgb"))), listOf(Layer(bitmap)))
        val save = Button(this).apply { id = R.id.draw_save_button; setText(R.string.draw_save) }
        save.setOnClickListener { DispatchTask(2, this, save).run() }
        setContentView(FrameLayout(this).apply {
            addView(drawingView)
            addView(save, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        })
    }

    /** Writes the drawing to a PNG file and closes the screen with its uri; [only] tells that nothing is to follow. */
    fun save(only: Boolean) {
        val file = File(filesDir, "drawing.png")
        file.outputStream().use { drawingView.selectedLayer.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, it) }
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra(EXTRA_SAVE_ONLY, only))
        finish()
    }

    companion object {
        const val SIZE = 512
        const val EXTRA_SAVE_ONLY_SUPPORTED = "extra.save.only.supported"
        const val EXTRA_SAVE_ONLY_RESTRICTED = "extra.save.only.restricted"
        const val EXTRA_SAVE_ONLY = "extra.save.only"
    }
}
