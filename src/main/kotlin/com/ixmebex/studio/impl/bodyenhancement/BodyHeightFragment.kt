/*
 * Runs the body height tool on the shared editor's current bitmap. On view creation it hands that
 * bitmap to BodyEnhancementViewModel, joins the editor, renders a preview and maps the slider onto
 * the view model's step. Each user move updates the step and passes the resulting limit state to
 * StretchLimitationHandler, but the preview re-renders only when a drag ends. Limit texts reach
 * the screen through the view model's limitationMessage. Apply writes the render as a PNG into the
 * cache and passes its path to the shared view model, and destroying the view tells that view
 * model the tool closed.
 */
package com.ixmebex.studio.impl.bodyenhancement

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import garteto.bodyheight.StretchLimitationHandler
import garteto.bodyheight.StretchLimitationListener
import java.io.File
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** Makes the body taller or shorter: the slider stretches the part of the image between the lines; a limit reached is said once. */
class BodyHeightFragment : BeautifyBaseFragment(), StretchLimitationListener {
    private val bodyViewModel by stateViewModel<BodyEnhancementViewModel>(state = { arguments ?: Bundle() })
    override val viewModel: Any get() = bodyViewModel
    /**
     * Built with this fragment as its StretchLimitationListener.
     */
    private val limitationHandler = StretchLimitationHandler(this)

    override fun getLayoutId(): Int = R.layout.body_height_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a shared view model or a current bitmap the page stays bare: no source, no
        // preview and no slider listener.
        val shared = sharedViewModel() ?: return
        bodyViewModel.setSource(shared.currentBitmap() ?: return)
        joinEditor(shared, BeautifyTools.BODY_HEIGHT)
        val preview = view.findViewById<ImageView>(R.id.body_height_preview)
        preview.setImageBitmap(bodyViewModel.render())
        val slider = view.findViewById<SeekBar>(R.id.body_height_amount)
        // The slider runs from 0 to 200 for steps -100 to 100, so progress 150 means step 50 and a
        // saved step of -30 restores progress 70.
        slider.max = 2 * BodyEnhancementViewModel.MAX_STEP
        slider.progress = bodyViewModel.step + BodyEnhancementViewModel.MAX_STEP
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags write the step, so setting the progress in code does not write
                // back.
                if (fromUser) setStep(progress - BodyEnhancementViewModel.MAX_STEP)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                preview.setImageBitmap(bodyViewModel.render())
            }
        })
        val message = view.findViewById<TextView>(R.id.body_height_limit)
        bodyViewModel.limitationMessage.observe(viewLifecycleOwner) { message.text = it }
    }

    fun setStep(step: Int) {
        bodyViewModel.step = step
        limitationHandler.onStretchLimitationChanged(bodyViewModel.stretchedHeight().second)
    }

    override fun applyCurrentFragment() {
        val file = File(File(requireContext().cacheDir, "beautify").apply { mkdirs() }, "body_height_${System.currentTimeMillis()}.png")
        file.outputStream().use { bodyViewModel.render().compress(Bitmap.CompressFormat.PNG, 100, it) }
        sharedViewModel()?.applyResult(BeautifyTools.BODY_HEIGHT, file.path)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sharedViewModel()?.onToolClosed(BeautifyTools.BODY_HEIGHT)
    }
}
