/*
 * Builds the face transformation bar in code, stacking a row of face buttons, a row of tool
 * buttons for the chosen face, a slider, and a hidden cover view. The slider runs from 0 to 200
 * and reports values shifted by 100, so listeners see -100 to 100. It reports each change, and it
 * reports once more on release. Choosing a face rebuilds the tool row from that face's value keys
 * and keeps the chosen tool if the face has it. The bar reads the items' values but never writes
 * them; the host does that through the listeners.
 */
package com.ixmebex.studio.impl.facetransformation.presentation.bottomNavigationBar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.view.isVisible
import com.ixmebex.studio.impl.facetransformation.presentation.FaceTransformationViewModel
import com.renlenex.studio.R
import garteto.tooldata.FaceItemHolder

/** The face transformation tool's bar: one item per face, a button per tool of the chosen face, and its slider from -100 to 100. */
class FaceTransformationBottomNavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** The slider's holder, and the cover that keeps touches off the bar while it shows. */
    class Binding(val sliderContainer: FrameLayout, val slider: SeekBar, val clickBlocker: View)

    private val faces = LinearLayout(context)
    private val tools = LinearLayout(context)
    /**
     * A max of 200 puts the middle, progress 100, at value 0.
     */
    val binding = Binding(FrameLayout(context), SeekBar(context).apply { max = 2 * MAX_VALUE }, View(context).apply { isVisible = false })
    private var items: List<FaceItemHolder> = emptyList()
    private var face = 0
    private var tool: String? = null
    private var onValueChange: ((Int) -> Unit)? = null
    private var onValueChangeStop: ((Int) -> Unit)? = null
    private var onFaceChange: ((Int) -> Unit)? = null
    private var onToolChange: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        binding.sliderContainer.addView(binding.slider)
        addView(faces)
        addView(tools)
        addView(binding.sliderContainer)
        addView(binding.clickBlocker)
        binding.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Fires for every change, whether by the user or by code; chooseTool silences it
                // by detaching the callback while it moves the slider.
                onValueChange?.invoke(progress - MAX_VALUE)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Reports the value at release; for example, progress 130 gives 30.
                onValueChangeStop?.invoke(seekBar.progress - MAX_VALUE)
            }
        })
    }

    /**
     * While the cover is visible, the bar takes every touch, so none reaches its buttons or
     * slider.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = binding.clickBlocker.isVisible || super.onInterceptTouchEvent(event)

    /** One face button per item; the first face and its first tool are chosen. */
    fun setFaceTransformationItems(items: List<FaceItemHolder>) {
        this.items = items
        faces.removeAllViews()
        items.indices.forEach { index ->
            faces.addView(Button(context).apply {
                // Faces are numbered from 1 for display, so index 0 shows as face 1.
                text = context.getString(R.string.beautify_face_item, index + 1)
                setOnClickListener { chooseFace(index) }
            })
        }
        // The face resets to the first without calling onFaceChange, and the last tool name is
        // reused if the first face has it.
        face = 0
        showTools()
    }

    private fun chooseFace(index: Int) {
        face = index
        // The host hears of the face before the tool row is rebuilt, so its onToolChange call
        // comes after this one.
        onFaceChange?.invoke(index)
        showTools()
    }

    private fun showTools() {
        tools.removeAllViews()
        // An index with no item leaves the tool row empty and the slider where it was.
        val values = items.getOrNull(face)?.values ?: return
        values.keys.forEach { name ->
            tools.addView(Button(context).apply {
                // getValue throws for a key with no title, so every face's value keys must be
                // among the three tools.
                setText(TOOL_TITLES.getValue(name))
                setOnClickListener { chooseTool(name) }
            })
        }
        // If the face has the current tool it stays chosen; otherwise the face's first key is
        // chosen, and first() throws if the face has no values.
        chooseTool(tool?.takeIf { it in values } ?: values.keys.first())
    }

    private fun chooseTool(name: String) {
        tool = name
        onToolChange?.invoke(name)
        val listener = onValueChange
        // The value listener is detached while the slider moves to the stored value, so choosing a
        // tool reports no change; the stop listener is left attached.
        onValueChange = null
        // For example, a stored -40 sets progress 60, and a tool with no stored value sets
        // progress 100, the middle.
        binding.slider.progress = (items.getOrNull(face)?.values?.get(name) ?: 0) + MAX_VALUE
        onValueChange = listener
    }

    fun setOnValueChangeListener(listener: (Int) -> Unit) {
        onValueChange = listener
    }

    fun setOnValueChangeStopListener(listener: (Int) -> Unit) {
        onValueChangeStop = listener
    }

    fun setOnFaceChangeListener(listener: (Int) -> Unit) {
        onFaceChange = listener
    }

    fun setOnToolChangeListener(listener: (String) -> Unit) {
        onToolChange = listener
    }

    private companion object {
        const val MAX_VALUE = 100
        val TOOL_TITLES = mapOf(
            FaceTransformationViewModel.TOOL_WIDTH to R.string.beautify_face_width, FaceTransformationViewModel.TOOL_EYES to R.string.beautify_face_eyes,
            FaceTransformationViewModel.TOOL_LIPS to R.string.beautify_face_lips,
        )
    }
}
