package com.ixmebex.studio.impl.common.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixmebex.studio.impl.BeautifyEditorActivity
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import android.graphics.Bitmap
import com.ixmebex.studio.impl.common.aiToolsExecution.view.ToolModeFragment
import garteto.host.ToolHost
import garteto.session.SessionTypeProvider
import java.io.File
import garteto.subscription.GetSubscriptionStateUseCase
import android.widget.SeekBar
import android.widget.TextView
import com.ixmebex.studio.impl.common.aiToolsExecution.view.AiToolsHolderViewModel
import com.renlenex.studio.view.SettingsSeekBarContainer
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import com.ixmebex.studio.impl.common.presentation.lifecycle.PremiumToolHandlerComponent
import garteto.analytics.AnalyticsTracker
import org.koin.android.ext.android.getKoin

/** A beautify tool screen: it shows its layout, reaches the editor's shared view model, and applies its changes. */
abstract class BeautifyBaseFragment : Fragment() {

    /**
     * onCreateView inflates this id, so a subclass overrides either this or getLayoutResId.
     */
    open fun getLayoutId(): Int = getLayoutResId()

    // A tool screen of the third form names its layout, view model and tool by these; the editor's Apply and Cancel
    // reach it through them, and a premium one applies only for a subscriber.
    open fun getLayoutResId(): Int = 0

    open fun getViewModel(): ViewModel? = null

    open fun getToolType(): BeautifyTools? = null

    /** The gate of this screen's tool, when it is a premium one. */
    var premiumGate: PremiumToolHandlerComponent? = null

    /**
     * This is resolved on every read, and it is null when the activity is not a
     * BeautifyEditorActivity.
     */
    val homeViewModel: BeautifySharedViewModel? get() = sharedViewModel()

    /**
     * Each read makes a new instance.
     */
    val premiumStateProvider: GetSubscriptionStateUseCase get() = GetSubscriptionStateUseCase()

    val sessionTypeProvider: SessionTypeProvider get() = getSessionTypeResolver()

    /**
     * This is null when Koin has nothing bound for the type.
     */
    fun getAnalyticsTracker(): AnalyticsTracker? = getKoin().getOrNull()

    /** [views] slide away while the editor's processing runs. */
    fun initRelativeViews(vararg views: View) {
        // This observes with viewLifecycleOwner, which throws when there is no view, so call it
        // from onViewCreated or later.
        homeViewModel?.panelsVisible?.observe(viewLifecycleOwner) { visible -> views.forEach { it.isVisible = visible } }
    }

    fun setApplyButtonEnabled(enabled: Boolean) {
        // Nothing happens when the fragment is detached or the activity has no such button.
        activity?.findViewById<View>(R.id.beautify_apply)?.isEnabled = enabled
    }

    open fun loadFaceParams() {}

    /** The third form's Apply. */
    open fun applyFaceTransformation() {}

    open fun showPremiumDialog() {}

    open fun refreshOverlay() {}

    /** Leaves the tool without its changes. */
    open fun cancel() {}

    open fun onSubscriptionClicked() {}

    private fun joinThirdForm(tool: BeautifyTools) {
        // Outside the editor, nothing is observed, so Apply and Cancel never reach this screen.
        val shared = homeViewModel ?: return
        // A locked gate shows the dialog instead of applying; without a gate, the screen applies
        // directly.
        shared.toolApplyEvent(tool).observe(viewLifecycleOwner) { if (premiumGate?.isLocked() == true) showPremiumDialog() else applyFaceTransformation() }
        shared.toolCancelEvent(tool).observe(viewLifecycleOwner) { cancelCurrentFragment(tool) }
    }

    /** Applies this screen's changes to the edited image. */
    open fun applyCurrentFragment() {}

    /** The editor's shared view model, from the editor's Koin scope; null outside the editor. */
    fun sharedViewModel(): BeautifySharedViewModel? =
        (activity as? BeautifyEditorActivity)?.beautifyScope?.get()

    fun getSharedViewModel(): BeautifySharedViewModel? = sharedViewModel()

    fun getBeautifySharedViewModel(): BeautifySharedViewModel? = sharedViewModel()

    /** The tool screen that holds this one. */
    var toolHost: ToolHost? = null

    /** The view model whose applied results become the editor's image. */
    open fun provideViewModel(): BeautifyBaseViewModel? = null

    open fun getTool(): BeautifyTools? = null

    fun getSessionTypeResolver(): SessionTypeProvider = SessionTypeProvider()

    /** The editor's Apply on this page: a page of a tool with modes tells its holder, another page applies itself. */
    open fun onApplyClick() {
        val holder = (parentFragment as? ToolModeFragment)?.getHolderViewModel()
        // A page inside a ToolModeFragment only signals its holder and does not apply itself.
        if (holder != null) holder.applyEvent.value = Unit else applyCurrentFragment()
    }

    open fun onSaveToGalleryButtonClicked() {}

    /** Fills [container] with the removal and restore strength sliders, which set [holder]'s strengths. */
    fun setupSliders(holder: AiToolsHolderViewModel?, container: SettingsSeekBarContainer) {
        // Existing views are cleared first, so repeated calls do not stack sliders.
        container.removeAllViews()
        listOf(R.string.beautify_removal_strength to holder?.removalStrength, R.string.beautify_restore_strength to holder?.restoreStrength).forEach { (title, strength) ->
            container.addView(TextView(requireContext()).apply { setText(title) })
            container.addView(SeekBar(requireContext()).apply {
                // Without a holder value, the slider starts at its maximum.
                progress = strength?.value ?: max
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Only user drags write back, so setting progress in code never changes
                        // the holder.
                        if (fromUser) strength?.value = progress
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            })
        }
    }

    open fun pauseSessionTracking() {}

    open fun resumeSessionTracking() {}

    override fun onResume() {
        super.onResume()
        resumeSessionTracking()
    }

    override fun onPause() {
        super.onPause()
        pauseSessionTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The third form applies only when the screen names a tool and a non-zero layout.
        getToolType()?.takeIf { getLayoutResId() != 0 }?.let(::joinThirdForm)
        provideViewModel()?.appliedResult?.observe(viewLifecycleOwner) { result ->
            val tool = getTool() ?: return@observe
            // The name is the tool plus the current millis, e.g. "<toolName>_1700000000000.png".
            // The cache subfolder is made if missing.
            val file = File(File(requireContext().cacheDir, "beautify").apply { mkdirs() }, "${tool.toolName}_${System.currentTimeMillis()}.png")
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            file.outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
            sharedViewModel()?.applyResult(tool, file.path)
        }
        // These hooks run after the base observers are registered.
        observeToolParams()
        checkPremiumAccess()
    }

    /** Leaves this screen without its changes. */
    open fun cancelCurrentFragment(tool: BeautifyTools) {
        // This only publishes the close request; the editor does the closing.
        sharedViewModel()?.closeTool(tool)
    }

    /** Joins this screen to the editor as [tool]: it is the open tool, the editor's Apply applies it, Cancel closes it. */
    protected fun joinEditor(shared: BeautifySharedViewModel, tool: BeautifyTools) {
        // The tool is marked open before observing, because applyTool and cancelTool reach only
        // the open tool.
        shared.onToolOpened(tool)
        shared.toolApplyEvent(tool).observe(viewLifecycleOwner) { applyCurrentFragment() }
        shared.toolCancelEvent(tool).observe(viewLifecycleOwner) { cancelCurrentFragment(tool) }
    }

    /** The editor's Apply acts on [tool] only while it is [enabled]. */
    open fun updateToolState(tool: BeautifyTools?, enabled: Boolean) {
        // A tool that is not the open one leaves the Apply button as it is.
        if (tool != null && tool == sharedViewModel()?.openedTool?.value) activity?.findViewById<View>(R.id.beautify_apply)?.isEnabled = enabled
    }

    /** Whether the user may use premium tools. */
    protected val premiumManager = GetSubscriptionStateUseCase()

    /** Shows the tool's own bars. */
    protected fun setupNavigation(topNavigation: View, toolbar: View) {
        topNavigation.visibility = View.VISIBLE
        toolbar.visibility = View.VISIBLE
    }

    /** Hands the tool's result to the editor. */
    open fun applyChanges() {}

    /** Starts loading the tool's parameters for the image, once the view is up. */
    open fun observeToolParams() {}

    /** Checks that the user may use this tool, once the view is up. */
    open fun checkPremiumAccess() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)
}
