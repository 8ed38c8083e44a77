/*
 * Pairs the auto blemish-fix page with a listener for its online run. The fragment previews the
 * shared editor's current bitmap. It exposes the holder view model, found through its parent
 * ToolModeFragment, and its own online view model, whose saved state is seeded from the fragment
 * arguments. The listener sends no tool parameters. A result bitmap is written as a PNG into the
 * cache and passed to the shared view model by its path. An IOException goes to the same
 * ApplyTypeHandler that Apply uses, but as ApplyType.Error.
 */
package com.ixmebex.studio.impl.blemishFix.presentation

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.ixmebex.studio.impl.auto.OnlineToolViewModel
import com.ixmebex.studio.impl.common.aiToolsExecution.OnlineToolsViewExecutor
import com.ixmebex.studio.impl.common.aiToolsExecution.ToolExecutionListener
import com.ixmebex.studio.impl.common.aiToolsExecution.view.AiToolsHolderViewModel
import com.ixmebex.studio.impl.common.aiToolsExecution.view.ToolModeFragment
import com.ixmebex.studio.impl.common.aiToolsExecution.viewModel.OnlineToolExecutionViewModel
import com.ixmebex.studio.impl.common.errorHandling.ApplyType
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import garteto.toolparams.ToolParams
import java.io.File
import java.io.IOException
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** The auto blemish fix: Apply sends the editor's image to the online tool, whose answer becomes the editor's image. */
class BlemishFixAutoFragment : BeautifyBaseFragment() {
    /**
     * Scoped to this fragment. The arguments bundle, or an empty one when there are none, seeds
     * the view model's SavedStateHandle.
     */
    private val onlineViewModel: OnlineToolViewModel by stateViewModel(state = { arguments ?: Bundle() })

    val toolExecutor: OnlineToolsViewExecutor? = OnlineToolsViewExecutor(BeautifyTools.BLEMISH_FIX)

    override fun getLayoutId(): Int = R.layout.blemish_fix_auto_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.blemish_auto_preview).setImageBitmap(sharedViewModel()?.currentBitmap())
    }

    /**
     * Null when there is no parent or the parent is not a ToolModeFragment.
     */
    fun getToolsHolderViewModel(): AiToolsHolderViewModel? = (parentFragment as? ToolModeFragment)?.getHolderViewModel()

    fun getOnlineToolExecutionViewModel(): OnlineToolExecutionViewModel = onlineViewModel

    override fun onApplyClick() {
        ApplyTypeHandler(this).invoke(ApplyType.Success)
    }
}

/** The online run of the auto blemish fix: its answer becomes the editor's image, a failure is the tool's error. */
class AutoFragmentExecutionCallback(private val fragment: BlemishFixAutoFragment) : ToolExecutionListener {
    override fun params(): ToolParams = ToolParams(JSONArray())

    override fun onResult(result: Bitmap) {
        // A detached fragment has no context, so the result is dropped and nothing is applied.
        val context = fragment.context ?: return
        // The millisecond timestamp gives each result its own file name. mkdirs creates the folder
        // on first use and leaves an existing one as it is.
        val file = File(File(context.cacheDir, "beautify").apply { mkdirs() }, "blemish_fix_${System.currentTimeMillis()}.png")
        // use closes the stream even if compress throws. PNG is lossless, so the quality value of
        // 100 has no effect.
        file.outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
        fragment.getBeautifySharedViewModel()?.applyResult(BeautifyTools.BLEMISH_FIX, file.path)
    }

    override fun onError(error: IOException) {
        ApplyTypeHandler(fragment).invoke(ApplyType.Error)
    }
}
