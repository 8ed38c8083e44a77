/*
 * Screen of the wrinkle-removal tool. The intensity slider stores the wrinkle settings in the view
 * model's saved state under WRINKLE_KEY, and releasing it recomputes and shows the result. result
 * builds an 8-bit mask filled with 255 in auto mode or 0 otherwise. In brush mode it fills the
 * mask from the saved brushed-mask file, then runs the wrinkle fix graph over the source.
 * applyCurrentFragment renders again, writes a PNG to the cache and hands its path to the editor;
 * an I/O failure becomes a toast.
 */
package com.ixmebex.studio.impl.wrinkle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.picore.jninative.imageing.image.ImageBuffer8
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import garteto.buffers.BitmapWriter
import garteto.chain.ChainCacheHelper
import garteto.params.ParamHolder
import garteto.retouch.WrinkleFixFunction
import garteto.retouch.WrinkleFixState
import garteto.values.ImageValue
import com.renlenex.studio.R
import garteto.bindings.WrinkleBinding
import java.io.File
import java.io.IOException
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** Smooths the wrinkles of the editor's image by the intensity of its slider: everywhere in auto mode, under the brushed mask otherwise. */
class WrinkleFragment : BeautifyBaseFragment() {
    private val viewModel by stateViewModel<WrinkleViewModel>(state = { arguments ?: Bundle() })
    private var source: Bitmap? = null

    fun getWrinkleViewModel(): WrinkleViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.wrinkle_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = sharedViewModel() ?: return
        // Stays null when the editor has no image; onViewCreated then returns before result, which
        // needs it, is called.
        source = shared.currentBitmap() ?: return
        val binding = WrinkleBinding.bind(view)
        joinEditor(shared, BeautifyTools.WRINKLE)
        binding.intensityBar.progress = viewModel.getWrinkle().intensity
        binding.preview.setImageBitmap(result())
        binding.intensityBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The settings object is changed and stored again under WRINKLE_KEY, so the new
                // intensity is what the saved state holds.
                if (fromUser) viewModel.savedStateHandle[WRINKLE_KEY] = viewModel.getWrinkle().apply { intensity = progress }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The full-size graph runs once per slider release, not on every step.
                binding.preview.setImageBitmap(result())
            }
        })
    }

    /**
     * The image with its wrinkles smoothed by the wrinkle fix graph; in brush mode only under the brushed mask, and
     * unchanged while nothing is brushed.
     */
    fun result(): Bitmap {
        val image = checkNotNull(source)
        // Auto mode gives an all-255 mask, so the fix applies everywhere; any other mode starts
        // from an all-0 mask.
        val mask = ImageBuffer8(image.width, image.height, if (viewModel.getToolMode(BeautifyTools.WRINKLE.toolName) == ToolMode.AUTO) 255 else 0)
        // The first byte tells the modes apart: 0 means not auto, so the brushed mask is needed.
        if (mask.bytes[0].toInt() == 0) {
            // With no saved mask path, or a file that cannot be decoded, the source image comes
            // back unchanged.
            val brushed = viewModel.getWrinkle().maskPath?.let { BitmapFactory.decodeFile(it) } ?: return image
            // The brushed mask is scaled to the image's size so its pixels line up; a 512×512 mask
            // on a 2048×1536 image is stretched to 2048×1536.
            BitmapWriter.copyInto(mask, Bitmap.createScaledBitmap(brushed, image.width, image.height, true))
        }
        // Reads the intensity at call time, so the value stored by the slider is used.
        val graph = WrinkleFixFunction(WrinkleFixState(), ParamHolder(null, viewModel.getWrinkle().intensity), image)
        // The cast fails if the graph returns anything other than an ImageValue.
        return (graph.invoke(ChainCacheHelper.imageValue(ImageBufferARGB8888(image), "input", null, 12), mask) as ImageValue).image()
    }

    /** Saves the result as a PNG and makes it the editor's image. */
    override fun applyCurrentFragment() {
        try {
            val directory = File(requireContext().cacheDir, "beautify")
            if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Cannot create $directory")
            val file = File(directory, "wrinkle_${System.currentTimeMillis()}.png")
            // Calls result() again instead of reusing the preview, so the graph runs once more at
            // full size.
            file.outputStream().use { result().compress(Bitmap.CompressFormat.PNG, 100, it) }
            // With no shared view model, the file is written but not applied.
            sharedViewModel()?.applyResult(BeautifyTools.WRINKLE, file.path)
        } catch (error: IOException) {
            // Falls back to the generic tool error text when the exception has no message.
            Toast.makeText(requireContext(), error.message ?: getString(R.string.beautify_tool_error), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reports the tool as closed each time the view goes, including on configuration changes.
        sharedViewModel()?.onToolClosed(BeautifyTools.WRINKLE)
    }

    companion object {
        const val WRINKLE_KEY = "wrinkle_removal_key"
    }
}
