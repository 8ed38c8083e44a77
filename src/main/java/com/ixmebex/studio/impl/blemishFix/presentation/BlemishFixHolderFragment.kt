/*
 * Hosts the blemish fix tool as a ToolModeFragment with two pager pages, auto and manual. On
 * creation it sets a KeysManager scope, and once the view exists it marks the tool unlocked in the
 * shared view model, wires view-model LiveData to input setup, save-button visibility and tool
 * refresh, then initializes the mode. Destroying the view reports the tool finished, and apply
 * clicks go to the page shown in the pager.
 */
package com.ixmebex.studio.impl.blemishFix.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixmebex.studio.impl.common.aiToolsExecution.view.AiToolsHolderViewModel
import com.ixmebex.studio.impl.common.aiToolsExecution.view.ToolModeFragment
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.impl.common.watermark.TutorialComponent
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.common.KeysManager
import garteto.toolconfig.BeautifyToolsConfig
import garteto.toolconfig.ToolConfig
import garteto.tutorial.createTutorialComponent
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class BlemishFixHolderFragment : ToolModeFragment() {

    /**
     * State-backed view model seeded from the fragment arguments, or from an empty Bundle when
     * there are none.
     */
    private val viewModel: BlemishFixHolderViewModel by stateViewModel(state = { arguments ?: Bundle() })
    private val tutorialComponent: TutorialComponent = createTutorialComponent(this, BeautifyTools.BLEMISH_FIX)


    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Uses postValue rather than a direct call, so the signal reaches observers asynchronously and
     * may be sent off the main thread.
     */
    override fun refreshTool() {
        viewModel.refreshTheToolCallback.postValue(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeysManager.setScopeId(
            context,
            "blemish_fix_scope_ID",
            KeysManager.SCOPE_MULTIPLE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBeautifySharedViewModel()?.onToolUnlocked(BeautifyTools.BLEMISH_FIX)

        viewModel.getBlemishFixLiveData().observe(viewLifecycleOwner, ::initToolInputs)
        observeModeChanges(BeautifyTools.BLEMISH_FIX)
        viewModel.showFloatingSaveBtn.observe(viewLifecycleOwner,::handleFloatingActionBtnVisibility)
        // Calls the base refreshTool directly, bypassing this class's override, which would only
        // post to the view model again.
        viewModel.shouldApplyAlgo.observe(viewLifecycleOwner) { super.refreshTool() }
        // The flag tells the base class whether the fragment is being recreated from saved state.
        initToolMode(null, savedInstanceState != null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getBeautifySharedViewModel()?.onToolFinished(BeautifyTools.BLEMISH_FIX)
    }

    override fun getToolType(): BeautifyTools {
        return BeautifyTools.BLEMISH_FIX
    }

    /**
     * List order sets the pager indices: auto at 0, manual at 1.
     */
    override fun createToolFragments(): ArrayList<Fragment> {
        return arrayListOf(
            BlemishFixAutoFragment(),
            BlemishFixManualFragment()
        )
    }

    override fun getHolderViewModel(): AiToolsHolderViewModel {
        return viewModel
    }

    override fun getToolName(): String {
        return "BLEMISH_FIX"
    }

    override fun getToolConfig(config: BeautifyToolsConfig?): ToolConfig? {
        return config?.toolConfigs?.get(BeautifyTools.BLEMISH_FIX)
    }

    // Forwards the action to the page of the currently selected mode.
    override fun onApplyClick() {
        val fragment =
            pagerAdapter.getFragment(binding.viewPager.currentItem) as? BeautifyBaseFragment
        fragment?.onApplyClick()
    }

    override fun onToolOpened() {
        super.onToolOpened()
        tutorialComponent.showTutorial()
    }
}
