/*
 * Hosts the smooth tool as two pager tabs, auto at index 0 and manual at index 1, driven by a
 * state-backed holder view model. Once its view exists, it reports the tool as opened and observes
 * result, tab, error and shared apply events. Apply requests go to whichever page is showing.
 * Destroying the view reports the tool as closed, and exiting dismisses the tutorial.
 */
package com.ixmebex.studio.impl.smooth.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixmebex.studio.impl.common.aiToolsExecution.view.AiToolsHolderViewModel
import com.ixmebex.studio.impl.common.aiToolsExecution.view.ToolModeFragment
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.impl.common.watermark.TutorialComponent
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.common.ToolScopes
import garteto.tabs.TabState
import garteto.tabs.ToolTabsState
import garteto.tutorial.tutorialComponent
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class SmoothHolderFragment : ToolModeFragment() {

    /**
     * The fragment arguments, or an empty Bundle when there are none, seed the view model's saved
     * state.
     */
    val smoothViewModel by stateViewModel<SmoothHolderViewModel>(
        state = { arguments ?: Bundle() }
    )

    override val beautifyTools get() = BeautifyTools.SMOOTH

    val tutorial: TutorialComponent =
        tutorialComponent(this, BeautifyTools.SMOOTH)

    override fun onExit() {
        super.onExit()
        tutorial.dismiss()
    }

    override fun applyCurrentFragment() {
        val fragment =
            pagerAdapter.value.fragmentAt(holderBinding().viewPager.currentItem)
        // Pages that are not a BeautifyBaseFragment ignore the apply request.
        if (fragment is BeautifyBaseFragment) fragment.applyCurrentFragment()
    }

    override fun getHolderViewModel(): AiToolsHolderViewModel = smoothViewModel

    override fun createFragments(): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>()
        fragments.add(SmoothAutoFragment())
        fragments.add(SmoothManualFragment())
        return fragments
    }

    /**
     * Returns null when either the state or its tab map is absent.
     */
    override fun findTabState(state: ToolTabsState?): TabState? = state?.tabStates?.get(BeautifyTools.SMOOTH)

    override fun getToolTag() = "SMOOTH"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scope is opened in onCreate, before onViewCreated sets up the observers.
        ToolScopes.open(context, "smooth_scope_ID", ToolScopes.defaultModules)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sharedViewModel()?.onToolClosed(beautifyTools)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel()?.onToolOpened(beautifyTools)
        val liveData = smoothViewModel.smoothLiveData
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not duplicated when the view is recreated.
        liveData.observe(viewLifecycleOwner) { smooth -> onSmoothResult(smooth) }
        smoothViewModel.selectedTab.observe(viewLifecycleOwner) { position ->
            selectTab(position)
        }
        smoothViewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            onError(error)
        }
        sharedViewModel()?.toolApplyEvent(beautifyTools)?.observe(
            viewLifecycleOwner
        ) { applyCurrentFragment() }
        holderBinding().tabsView.setTabsEnabled(true)
        observeToolEvents(beautifyTools)
        // The second argument is true only when the fragment is being restored from saved state.
        initialise(null, savedInstanceState != null)
    }
}
