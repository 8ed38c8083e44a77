/*
 * The auto tool screen shows the editor's current bitmap with a fade slider. The fade is saved
 * into the view model's saved state, and the view model's params flow moves the slider. Its
 * force-pro flow sets forcePro through AutoToolStateCallback. Applying shows the progress
 * animation and hands ApplyType.Success to AutoToolApplyCallback. The online result reaches
 * AutoToolExecuteCallback, which either opens the upgrade offer or saves the bitmap to cache and
 * passes its path to the shared view model. Destroying the view drops the binding and reports the
 * tool closed.
 */
package com.ixmebex.studio.impl.auto

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import com.ixmebex.studio.impl.common.aiToolsExecution.ToolExecutionListener
import com.ixmebex.studio.impl.common.aiToolsExecution.OnlineToolsViewExecutor
import com.ixmebex.studio.impl.common.errorHandling.ApplyType
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.ads.openOfferScreen
import com.renlenex.studio.R
import garteto.bindings.LottieSeekBarBinding
import garteto.blemish.FadeIntensityState
import garteto.paramstate.ToolParamsState
import garteto.toolactions.ToolFragmentAction
import garteto.paramstate.ToolParamsStateData
import garteto.toolparams.ToolParams
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** One-tap beautify by the online AI tool, as strong as its Fade slider says; a changed fade is premium. */
class AutoToolFragment : BeautifyBaseFragment() {
    /**
     * The saved state starts from the fragment's arguments, or from an empty bundle when there are
     * none.
     */
    private val viewModel by stateViewModel<AutoToolViewModel>(state = { arguments ?: Bundle() })
    var aiToolsExecutor: OnlineToolsViewExecutor? = OnlineToolsViewExecutor(BeautifyTools.AUTO)
    var binding: LottieSeekBarBinding? = null

    /** Whether the chosen fade needs a subscription, as last reported. */
    var forcePro = false

    override fun provideViewModel(): AutoToolViewModel = viewModel

    fun provideSharedViewModel(): BeautifySharedViewModel? = sharedViewModel()

    override fun getLayoutId(): Int = R.layout.auto_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a shared view model nothing is set up, and binding stays null.
        val shared = sharedViewModel() ?: return
        val binding = LottieSeekBarBinding(view as FrameLayout, view.findViewById(R.id.auto_progress), view.findViewById(R.id.auto_fade),
            view.findViewById(R.id.auto_preview), view.findViewById(R.id.auto_sliders)).also { binding = it }
        joinEditor(shared, BeautifyTools.AUTO)
        binding.drawerView.setImageBitmap(shared.currentBitmap())
        viewLifecycleOwner.lifecycleScope.launch {
            // Progress set here comes with fromUser false, so the listener below does not save it
            // back.
            flow<ToolParamsState> { viewModel.emitParams(this) }.collect { binding.seekBar.progress = (it as ToolParamsStateData).fade }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user are saved.
                if (fromUser) setFade(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Null values are skipped; others go to AutoToolStateCallback.
        viewModel.getForceProSubscriptionFlow().observe(viewLifecycleOwner) { forced -> forced?.let(AutoToolStateCallback(this)) }
    }

    fun setFade(fade: Int) {
        // The same fade is stored twice in saved state: once under FADE_VALUE_KEY through
        // FadeIntensityState, and once as BeautifyAuto under AUTO_TOOL_BUNDLE_KEY.
        FadeIntensityState(viewModel.savedStateHandle, fade, FADE_VALUE_KEY).saveIntensity(fade)
        viewModel.savedStateHandle[AUTO_TOOL_BUNDLE_KEY] = BeautifyAuto(fade)
    }

    /** The premium badge shows while the badge is due and the chosen fade needs a subscription. */
    fun updatePremiumBadge(badgeVisible: Boolean, canUseBadge: Boolean) {
        // Both must hold. For example, a badge that is due with a fade that needs no subscription
        // gives false and GONE.
        view?.findViewById<View>(R.id.auto_premium_badge)?.visibility = if (badgeVisible && canUseBadge) View.VISIBLE else View.GONE
    }

    override fun applyCurrentFragment() {
        // Stays visible until AutoToolExecuteCallback gets a result or an error.
        binding?.animationView?.visibility = View.VISIBLE
        AutoToolApplyCallback(this).invoke(ApplyType.Success)
    }

    /** Leaves the tool: a running online tool is stopped first. */
    override fun cancelCurrentFragment(tool: BeautifyTools) {
        ToolFragmentAction(this, 0).invoke()
    }

    fun closeTool() {
        // Resets the shared state before closing; cancelTool only closes.
        sharedViewModel()?.resetState()
        sharedViewModel()?.closeTool(BeautifyTools.AUTO)
    }

    fun cancelTool() {
        sharedViewModel()?.closeTool(BeautifyTools.AUTO)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the views. Callbacks read it through ?., so a late result
        // does not touch dead views.
        binding = null
        sharedViewModel()?.onToolClosed(BeautifyTools.AUTO)
    }

    companion object {
        const val initMarker = 0
        private const val FADE_VALUE_KEY = "fade_value_key"
        private const val AUTO_TOOL_BUNDLE_KEY = "auto_tool_bundle_key"
    }
}

/** The online run of the auto tool: its fade goes with the image; a premium result opens the upgrade offer for a free user, else it becomes the editor's image. */
class AutoToolExecuteCallback(private val fragment: AutoToolFragment) : ToolExecutionListener {
    /**
     * The run's parameters are built by the view model, from the fade kept in its state.
     */
    override fun params(): ToolParams = fragment.provideViewModel().createExecutionParams()

    override fun onResult(result: Bitmap) {
        fragment.binding?.animationView?.visibility = View.GONE
        val activity = fragment.activity ?: return
        // A fade that needs a subscription, for a user without one, opens the offer screen and
        // discards the result.
        if (fragment.forcePro && !fragment.provideViewModel().isSubscribed()) {
            openOfferScreen(activity, null)
            return
        }
        try {
            val directory = File(activity.cacheDir, "beautify")
            // If the folder is missing and mkdirs fails, the IOException goes to onError like a
            // failed write.
            if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Cannot create $directory")
            // Named by the current time in milliseconds, as auto_<millis>.png, so each result gets
            // its own file.
            val file = File(directory, "auto_${System.currentTimeMillis()}.png")
            file.outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The shared model receives the file's path, not the bitmap.
            fragment.provideSharedViewModel()?.applyResult(BeautifyTools.AUTO, file.path)
        } catch (error: IOException) {
            onError(error)
        }
    }

    override fun onError(error: IOException) {
        fragment.binding?.animationView?.visibility = View.GONE
        // Shows the error's message, or the generic tool-error text when it has none. Nothing is
        // shown if the fragment is detached.
        fragment.context?.let { Toast.makeText(it, error.message ?: it.getString(R.string.beautify_tool_error), Toast.LENGTH_SHORT).show() }
    }
}

/** Keeps whether the chosen fade needs a subscription. */
class AutoToolStateAction(private val fragment: AutoToolFragment, private val canUseBadge: Boolean?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null value counts as false.
        fragment.forcePro = canUseBadge == true
    }
}
