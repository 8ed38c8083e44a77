package com.socialin.android.photo.draw

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.documentfile.provider.DocumentFile
import com.facebook.login.TaskRunnable
import com.renlenex.studio.R
import com.renlenex.studio.brushlib.view.ColorMode
import com.renlenex.studio.brushlib.view.DrawingState
import com.renlenex.studio.brushlib.view.DrawingView
import garteto.dispatch4.DispatchTask
import garteto.drawing.ConfirmDialog
import garteto.layer.Layer
import java.io.File

/**
 * The drawing screen: a layer to draw on, of the size and colour that the opener asks for (else white, [SIZE] pixels
 * square), in background mode with the background picture (extra.bg.path) drawn over it, and a save button that opens
 * the save popup (save, and "save only" where the opener allows it and doesn't restrict it); saving writes the drawing
 * to a PNG file and hands back its uri.
 */
class DrawingActivity : AppCompatActivity() {
    lateinit var drawingView: DrawingView
    var confirmPopup: ConfirmDialog? = null
    /**
     * Read from the intent on first access, false when absent.
     */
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

    val drawLayersViewModel = DrawLayersViewModel()
    /** A drawing opened without a project folder is new. */
    val isNewDrawing by lazy { !intent.hasExtra(EXTRA_PROJECT_DIR) }
    var resourceSourceContainerHolder: com.renlenex.studio.brushlib.util.DrawingResourceSourceContainerHolder? = null
    val sourceTracker = SourceTracker()
    val sessionId: String? by lazy { intent.getStringExtra(EXTRA_SESSION_ID) }
    val editorSessionId: String? by lazy { intent.getStringExtra(EXTRA_EDITOR_SESSION_ID) }
    var brushSettingsPanel: View? = null
    var brushPreview: View? = null

    /** Opened from the photo editor, which hands its own session. */
    fun isFromEditor() = editorSessionId != null

    /** Picks brush [id] for the current drawing mode. */
    fun selectBrush(id: Int) {
        // The selection is kept per drawing mode, then told to brushState's observers.
        drawingView.brushHistory.setSelectedBrush(id, drawingView.drawingMode)
        brushSettingsViewModel.brushState.value = id
    }

    /** The screen that the drawing was opened from, for the analytics. */
    class SourceTracker {
        var source: String? = null
            private set

        fun setSource(source: String) {
            this.source = source
        }
    }

    class DrawLayersViewModel {
        var sessionId: String? = null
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
        var sessionId: String? = null
        var chooserAnalyticsData: com.renlenex.chooser.ChooserAnalyticsData? = null
        /** The brush picked, by id. */
        val brushState = androidx.lifecycle.MutableLiveData<Int>()

        fun onColorChanged(hex: String, source: String, extra: String) {
            colorChange.value = hex to source
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val width = intent.getIntExtra("draw_custom_canvas_width", SIZE)
        // Height defaults to the width, so a width-only intent gives a square: width 800 alone is
        // 800x800. At 4 bytes a pixel, the default 512x512 takes 1,048,576 bytes.
        val bitmap = Bitmap.createBitmap(width, intent.getIntExtra("draw_custom_canvas_height", width), Bitmap.Config.ARGB_8888)
            .apply { eraseColor(intent.getIntExtra("blank.color", Color.WHITE)) }
        // A picture that can't be decoded leaves the blank as it is. The picture is stretched to
        // the whole bitmap, so 1000x500 on 512x512 is squeezed square.
        if (intent.getBooleanExtra("extra.bg.mode", false)) BitmapFactory.decodeFile(intent.getStringExtra("extra.bg.path"))
            ?.let { Canvas(bitmap).drawBitmap(it, null, Rect(0, 0, bitmap.width, bitmap.height), null) }
        drawingView = DrawingView(this, DrawingState(ColorMode(ColorMode.Entry("rgb"))), listOf(Layer(bitmap)))
        val save = Button(this).apply { id = R.id.draw_save_button; setText(R.string.draw_save) }
        save.setOnClickListener { DispatchTask(2, this, save).run() }
        // Without a project folder, every drawing shares one folder under filesDir. mkdirs creates
        // it when missing.
        val projectDir = intent.getStringExtra(EXTRA_PROJECT_DIR)?.let(::File) ?: File(filesDir, "drawing_project")
        drawingView.state.projectFiles = DrawingState.ProjectFiles(DocumentFile.fromFile(projectDir.apply { mkdirs() }))
        // An empty Bundle stands in for missing extras, so the task never gets null.
        TaskRunnable(this, 15, intent.extras ?: Bundle(), savedInstanceState).run()
        setContentView(FrameLayout(this).apply {
            addView(drawingView)
            // -2 is WRAP_CONTENT. The button sits in the top end corner.
            addView(save, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("editMode", drawingView.editingMode)
        outState.putSerializable("drawMode", drawingView.drawingMode)
        outState.putInt("brushId", drawingView.brushHistory.getSelectedBrushId(drawingView.drawingMode))
        // Saved only when a holder has been set.
        resourceSourceContainerHolder?.let { outState.putParcelable("resource_source_container_holder", it) }
    }

    /** Writes the drawing to a PNG file and closes the screen with its uri; [only] tells that nothing is to follow. */
    fun save(only: Boolean) {
        // A fixed name, so each save overwrites the one before. PNG is lossless and ignores the
        // quality.
        val file = File(filesDir, "drawing.png")
        // With no bitmap in the selected layer, the file is left empty.
        file.outputStream().use { drawingView.selectedLayer.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, it) }
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra(EXTRA_SAVE_ONLY, only))
        finish()
    }

    companion object {
        const val SIZE = 512
        const val EXTRA_SAVE_ONLY_SUPPORTED = "extra.save.only.supported"
        const val EXTRA_SAVE_ONLY_RESTRICTED = "extra.save.only.restricted"
        const val EXTRA_SAVE_ONLY = "extra.save.only"
        const val EXTRA_PROJECT_DIR = "extra.project.dir"
        const val EXTRA_SESSION_ID = "extra.session.id"
        const val EXTRA_EDITOR_SESSION_ID = "extra.editor.session.id"
    }
}
