/*
 * Runs the online HD portrait tool on the editor's current image and shows the returned bitmap,
 * which can be applied to the editor or saved to the gallery. onViewCreated links the page to the
 * editor's shared view model and fills the preview. It then watches the view model's run requests
 * and hands each one to an execution observer with a listener that updates the preview or shows
 * Retry. setProcessing keeps the page's state and the editor's active flag in step.
 */
package com.ixmebex.studio.impl.auto

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import com.ixmebex.studio.impl.common.OverlayDrawerView
import com.ixmebex.studio.impl.common.aiToolsExecution.ToolExecutionListener
import com.ixmebex.studio.impl.common.aiToolsExecution.OnlineToolExecutionObserver
import com.ixmebex.studio.impl.common.aiToolsExecution.view.writeToGallery
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import garteto.reporting.ToolActionReporter
import garteto.toolactions.HdPortraitStateAction
import garteto.toolactions.HdPortraitToggleAction
import garteto.toolparams.ToolParams
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import org.json.JSONArray
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** HD portrait: the online tool sharpens the editor's image; the result can be saved to the gallery or applied. */
class HdPortraitFragment : BeautifyBaseFragment() {
    @JvmField
    val viewModelLazy: Lazy<OnlineToolViewModel> = stateViewModel(state = { arguments ?: Bundle() })

    @JvmField
    val toolActionReporter: Lazy<ToolActionReporter> = inject()

    override fun getViewModel(): OnlineToolViewModel = viewModelLazy.value

    override fun getLayoutId(): Int = R.layout.hd_portrait_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the editor's shared view model nothing is set up: no preview, listeners or first
        // run.
        val shared = sharedViewModel() ?: return
        joinEditor(shared, BeautifyTools.HD_PORTRAIT)
        val preview = view.findViewById<OverlayDrawerView>(R.id.hd_portrait_preview)
        // A result that the view model already holds is shown instead of the editor's image.
        preview.setImageBitmap(getViewModel().onlineToolResult.getResult()?.bitmap ?: shared.currentBitmap())
        val save = view.findViewById<View>(R.id.hd_portrait_save)
        save.setOnClickListener { HdPortraitSaveAction(this).invoke() }
        @Suppress("UNCHECKED_CAST")
        (HdPortraitStateAction(this, 1).invoke() as LiveData<Boolean>).observe(viewLifecycleOwner) { processing ->
            view.findViewById<View>(R.id.hd_portrait_progress).visibility = if (processing) View.VISIBLE else View.GONE
            // Save is enabled only when the observed state is not processing and the view model
            // holds a result.
            save.isEnabled = !processing && getViewModel().onlineToolResult.getResult() != null
        }
        val retry = view.findViewById<View>(R.id.hd_portrait_retry)
        val listener = object : ToolExecutionListener {
            // The tool is sent an empty parameter array.
            override fun params() = ToolParams(JSONArray())

            override fun onResult(result: Bitmap) {
                preview.setImageBitmap(result)
                setProcessing(false)
            }

            override fun onError(error: IOException) {
                setProcessing(false)
                retry.visibility = View.VISIBLE
                // The error's own message is shown, or the generic tool error when it has none.
                Toast.makeText(requireContext(), error.message ?: getString(R.string.beautify_tool_error), Toast.LENGTH_SHORT).show()
            }
        }
        // Each run request starts the online tool again: the first one here, the others from Retry
        getViewModel().runRequests.observe(viewLifecycleOwner) { OnlineToolExecutionObserver(viewLifecycleOwner, getViewModel(), listener).invoke(it) }
        retry.setOnClickListener {
            retry.visibility = View.GONE
            run(source())
        }
        // Runs automatically only on a fresh start with no result, so a recreated page does not
        // send the image again.
        if (getViewModel().onlineToolResult.getResult() == null && savedInstanceState == null) run(source())
    }

    private fun source() = sharedViewModel()?.currentBitmap()

    /**
     * The request reaches the tool through runRequests, which is observed in onViewCreated.
     */
    private fun run(image: Bitmap?) {
        setProcessing(true)
        getViewModel().requestRun(BeautifyTools.HD_PORTRAIT, image ?: return)
    }

    fun setProcessing(processing: Boolean) {
        // The page's state and the editor's active flag both follow the same processing value.
        getViewModel().state.value = processing
        sharedViewModel()?.setActive(processing)
    }

    /** The HD image becomes the editor's image, once the online tool has answered. */
    override fun applyCurrentFragment() {
        if (HdPortraitStateAction(this, 0).invoke() == true) return
        val result = getViewModel().onlineToolResult.getResult()?.bitmap ?: return
        try {
            // Each apply writes a new timestamped file in the cache's beautify folder, and creates
            // the folder if it is missing.
            val file = File(File(requireContext().cacheDir, "beautify").apply { mkdirs() }, "hd_portrait_${System.currentTimeMillis()}.png")
            // PNG is lossless, so the quality argument of 100 has no effect.
            file.outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The editor is given the file's path, not the bitmap.
            sharedViewModel()?.applyResult(BeautifyTools.HD_PORTRAIT, file.path)
        } catch (error: IOException) {
            // After a failed write the editor's image stays as it was, and the message is shown.
            Toast.makeText(requireContext(), error.message ?: getString(R.string.beautify_tool_error), Toast.LENGTH_SHORT).show()
        }
    }

    /** Leaving stops the processing first. */
    override fun cancelCurrentFragment(tool: BeautifyTools) {
        HdPortraitToggleAction(this, 0).invoke()
        // The toggle action runs before the base class cancels the tool.
        super.cancelCurrentFragment(tool)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The editor is told the tool closed each time the view is destroyed, including when only
        // the view is recreated.
        sharedViewModel()?.onToolClosed(BeautifyTools.HD_PORTRAIT)
    }

    companion object {
        const val DEFAULT_LABEL = 0
        const val initMarker = 0
    }
}

/** Saves the HD image as a PNG in the gallery's pictures and says so. */
class `HdPortraitFragment$onSaveToGalleryButtonClicked$1$2`(private val fragment: HdPortraitFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns silently when the fragment is detached or no result exists yet.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context ?: return
        val bitmap = fragment.getViewModel().onlineToolResult.getResult()?.bitmap ?: return
        // The write runs on the IO dispatcher. An IOException becomes false, and any other
        // exception propagates.
        val saved = withContext(Dispatchers.IO) {
            try {
                writeToGallery(context, bitmap, "hd_portrait_${System.currentTimeMillis()}.png")
                true
            } catch (error: IOException) {
                false
            }
        }
        // The toast is shown after the work returns from the IO dispatcher.
        Toast.makeText(context, if (saved) R.string.beautify_saved_to_gallery else R.string.beautify_tool_error, Toast.LENGTH_SHORT).show()
    }
}
