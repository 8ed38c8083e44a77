/*
 * Shows the editor's image and the style view model's preview. The effect strip is built by
 * RetouchEffectBottomPanelComponent, which gets this fragment as its view provider and the view
 * model. onViewCreated hands the image to the view model and swaps in each new preview. Applying
 * saves the latest preview as a PNG under the cache and passes its path to the shared editor.
 */
package com.ixmebex.studio.impl.hairstyles.presentor

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ixmebex.studio.impl.common.component.bottomBar.effect.RetouchEffectBottomPanelComponent
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import garteto.bottompanel.BottomPanelViews
import java.io.File
import java.io.IOException
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** Draws a hair style, chosen from its effect strip, over the hair of the editor's image. */
class HairStyleFragment : BeautifyBaseFragment(), BottomPanelViews {
    val hairStyleViewModel by stateViewModel<HairStyleViewModel>(state = { arguments ?: Bundle() })
    var panel: RetouchEffectBottomPanelComponent? = null

    override fun getLayoutId(): Int = R.layout.hair_style_page

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The panel is created in onCreate, before any view exists, and finds its list later
        // through getBottomPanelRecyclerView.
        panel = RetouchEffectBottomPanelComponent(this, this, hairStyleViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = sharedViewModel() ?: return
        val source = shared.currentBitmap() ?: return
        joinEditor(shared, BeautifyTools.HAIR_STYLE)
        hairStyleViewModel.setSource(source)
        val preview = view.findViewById<ImageView>(R.id.hair_style_preview).apply { setImageBitmap(source) }
        // Until a style is applied, the source image set above stays on screen.
        hairStyleViewModel.preview.observe(viewLifecycleOwner, preview::setImageBitmap)
    }

    /**
     * Null while the fragment has no view.
     */
    override fun getBottomPanelRecyclerView(): RecyclerView? = view?.findViewById(R.id.hair_style_effects)

    override fun getSecondaryRecyclerView(): RecyclerView? = null

    /** Saves the styled image as a PNG and hands it to the editor. */
    override fun applyCurrentFragment() {
        // When no style has been applied yet, nothing is saved and the editor gets no result.
        val image: Bitmap = hairStyleViewModel.preview.value ?: return
        try {
            // The result of mkdirs is ignored; if the directory is missing, outputStream throws
            // FileNotFoundException, an IOException, and that shows the toast.
            val directory = File(requireContext().cacheDir, "beautify").apply { mkdirs() }
            val file = File(directory, "hair_style_${System.currentTimeMillis()}.png")
            file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            sharedViewModel()?.applyResult(BeautifyTools.HAIR_STYLE, file.path)
        } catch (error: IOException) {
            Toast.makeText(requireContext(), R.string.beautify_tool_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the shared editor the tool has closed.
        sharedViewModel()?.onToolClosed(BeautifyTools.HAIR_STYLE)
    }
}
