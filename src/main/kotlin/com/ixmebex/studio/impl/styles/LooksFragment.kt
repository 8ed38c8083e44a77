/*
 * Shows one button per look from LooksViewModel and previews the tapped look over the editor's
 * current image. Each tap applies the look to the unchanged source, so looks replace one another
 * instead of stacking. The result LiveData drives the preview and the noNetwork flag drives the
 * message. Apply writes the result to a PNG in the cache and hands its path to the editor, or
 * cancels the tool when no look was chosen. Closing the view reports the tool as closed.
 */
package com.ixmebex.studio.impl.styles

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The looks: one button each; a tapped look is shown over the image, and Apply makes it the edited image. */
class LooksFragment : BeautifyBaseFragment() {
    val looksViewModel: LooksViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.looks_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = sharedViewModel() ?: return
        val source = shared.currentBitmap() ?: return
        joinEditor(shared, BeautifyTools.LOOKS)
        val preview = view.findViewById<ImageView>(R.id.looks_preview)
        // The view model outlives the view, so after recreation the last chosen look is shown
        // again instead of the plain source.
        preview.setImageBitmap(looksViewModel.result.value ?: source)
        val list = view.findViewById<LinearLayout>(R.id.looks_list)
        looksViewModel.looks.observe(viewLifecycleOwner) { looks ->
            list.removeAllViews()
            looks.forEach { look ->
                list.addView(Button(requireContext()).apply {
                    text = look.title
                    setOnClickListener { looksViewModel.applyLook(look, source) }
                })
            }
        }
        looksViewModel.result.observe(viewLifecycleOwner) { preview.setImageBitmap(it ?: source) }
        val message = view.findViewById<TextView>(R.id.looks_message)
        looksViewModel.noNetwork.observe(viewLifecycleOwner) { message.text = if (it) getString(R.string.beautify_looks_no_network) else "" }
        // Loads only when no list is present yet, so recreating the view does not fetch again.
        if (looksViewModel.looks.value == null) looksViewModel.load()
    }

    override fun applyCurrentFragment() {
        // With no look chosen, nothing is saved and the tool is cancelled.
        val result = looksViewModel.result.value ?: return cancelCurrentFragment(BeautifyTools.LOOKS)
        val file = File(File(requireContext().cacheDir, "beautify").apply { mkdirs() }, "looks_${System.currentTimeMillis()}.png")
        file.outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // If there is no shared view model, the file stays written but never reaches the editor.
        sharedViewModel()?.applyResult(BeautifyTools.LOOKS, file.path)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sharedViewModel()?.onToolClosed(BeautifyTools.LOOKS)
    }
}
