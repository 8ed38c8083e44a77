/*
 * Builds the screen in code. A horizontal list for thumbnails sits above a "T" button in a
 * vertical layout. onCreate then exposes both through a Binding.
 */
package com.socialin.android.photo.draw

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ds.cascade.base.BaseButton

/** The drawing projects: their thumbnails, and the stroke panel's text button. */
class DrawProjectsActivity : AppCompatActivity() {
    /**
     * Assigned only at the end of onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding
        private set

    class Binding(val thumb_drawed: RecyclerView, val strokePanel: StrokePanel)
    class StrokePanel(val btnStrokeText: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Horizontal and not reversed, so thumbnails run left to right.
         */
        val thumbs = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }
        val text = BaseButton(this).apply { text = "T" }
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(thumbs); addView(text) })
        binding = Binding(thumbs, StrokePanel(text))
    }
}
