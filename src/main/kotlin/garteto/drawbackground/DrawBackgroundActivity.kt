/*
 * The grid adapter reports taps through callbacks: one launches the photo picker, the other
 * records the chosen background in the view model. The view model's LiveData feeds the grid, the
 * header button's label and the size error. Every path that opens the drawing screen finishes this
 * activity right after.
 */
package garteto.drawbackground

import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R
import com.socialin.android.photo.draw.background.DrawBackgroundsActivity
import garteto.drawcore.CanvasSize
import garteto.observers.ResultDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * The drawing's background and canvas-size picker: a photo, a preset (white or clear) or a background, and the
 * canvas's sides. Apply checks the sides, reports the choice and opens the blank canvas ([DrawBackgroundsActivity]) with
 * it under the drawing screen's extras; a picked photo opens it too, copied to a file whose path the drawing decodes.
 */
class DrawBackgroundActivity : AppCompatActivity() {
    val viewModel: DrawBackgroundViewModel by viewModel()

    /**
     * Copies the picked content into one fixed cache file, overwriting any earlier pick, and
     * passes on only its path; a cancelled pick (null uri) leaves the picker open.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val file = File(cacheDir, "draw_background")
            contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            startActivity(Intent(this, DrawBackgroundsActivity::class.java).putExtra("extra.has.bg.image", true).putExtra("extra.bg.path", file.path))
            // Finishing takes the picker off the back stack, so going back from the drawing does
            // not return here.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.draw_background_activity)
        // Hands the adapter a third of the screen width (1080 px gives 360); the second callback
        // launches the image picker, the third stores the tapped background and its position.
        val adapter = PagedAdapter(resources.displayMetrics.widthPixels / COLUMNS, { pickPhoto.launch("image/*") }) { background, position ->
            viewModel.selectedBackground = background
            viewModel.selectedIndex = position
        }
        // The header's button names the photo pick (ResultDispatcher 1).
        viewModel.nameLiveData.observe(this, ResultDispatcher(adapter, 1))
        // Set after observing, so the label reaches the adapter through the observer once this
        // activity is started.
        viewModel.nameLiveData.value = getString(R.string.draw_background_from_photo)
        val list = findViewById<RecyclerView>(R.id.draw_background_list)
        list.layoutManager = GridLayoutManager(this, COLUMNS)
        list.adapter = adapter
        // Each new list replaces the adapter's items and redraws the whole grid.
        viewModel.backgroundsLiveData.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        // Both fields start from the view model's texts.
        val width = findViewById<EditText>(R.id.draw_canvas_width).apply { setText(viewModel.widthTextValue) }
        val height = findViewById<EditText>(R.id.draw_canvas_height).apply { setText(viewModel.heightTextValue) }
        val error = findViewById<TextView>(R.id.draw_canvas_size_error)
        viewModel.sizeErrorMessage.observe(this) { error.text = it }
        viewModel.sizeErrorVisible.observe(this) { error.visibility = if (it) View.VISIBLE else View.GONE }
        findViewById<View>(R.id.draw_background_apply).setOnClickListener {
            val w = width.text.toString()
            val h = height.text.toString()
            // The check below reads sizeErrorVisible right after this call, so it relies on the
            // flag being set before validateSize returns.
            viewModel.validateSize(w, h)
            if (viewModel.sizeErrorVisible.value == true) return@setOnClickListener
            // A stored size with width 0 is recorded as the screen template and any other as
            // custom; Size(0, 0) gives type "screen".
            val original = viewModel.drawCanvasSizeUseCase.getCanvasSize()
            viewModel.originalCanvasSize = CanvasSize(if (original.width == 0) "screen" else "custom", original)
            // toInt needs both texts to be whole numbers, which the validation above is relied on
            // to ensure.
            viewModel.currentCanvasSize = CanvasSize("custom", Size(w.toInt(), h.toInt()))
            viewModel.sendApplyEvent("apply")
            startActivity(
                Intent(this, DrawBackgroundsActivity::class.java).putExtra("draw_custom_canvas_width", w.toInt()).putExtra("draw_custom_canvas_height", h.toInt())
                    .putExtra("extra.bg.mode", adapter.selectedPosition == 2)
            )
            finish()
        }
    }

    private companion object {
        /**
         * Number of grid columns; it also divides the screen width to size each cell.
         */
        const val COLUMNS = 3
    }
}
