package com.ixmebex.studio.impl.common.aiToolsExecution.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import garteto.binding.ToolsPanelBinding
import garteto.toolconfig.BeautifyToolsConfig
import garteto.toolconfig.ToolConfig
import garteto.tabs.TabState
import garteto.tabs.ToolTabsState
import kotlin.reflect.KProperty

/** A tool whose modes (auto, manual) are pages of a pager, chosen by tabs. */
abstract class ToolModeFragment : BeautifyBaseFragment() {

    // A tool names itself, its pages and its tag by one name or the other of each pair.
    open val beautifyTools: BeautifyTools get() = getToolType()

    /**
     * A subclass must override this or beautifyTools, since each falls back on the other.
     */
    override fun getToolType(): BeautifyTools = beautifyTools

    abstract fun getHolderViewModel(): AiToolsHolderViewModel

    /** The pages, in tab order. */
    open fun createFragments(): ArrayList<Fragment> = createToolFragments()

    /**
     * The same holds with createFragments: override one of the two.
     */
    open fun createToolFragments(): ArrayList<Fragment> = createFragments()

    open fun findTabState(state: ToolTabsState?): TabState? = null

    /**
     * The tag is the tool's enum name unless overridden.
     */
    open fun getToolTag(): String = getToolName()

    open fun getToolName(): String = beautifyTools.name

    open fun getToolConfig(config: BeautifyToolsConfig?): ToolConfig? = null

    /**
     * Built only when first read, once the subclass can give its pages.
     */
    var pagerAdapter = ToolPagerAdapterHolder { ToolPagerAdapter(this, createFragments()) }
        private set

    private var holderViewBinding: ToolModeHolderBinding? = null

    val binding: ToolModeHolderBinding get() = holderBinding()

    /**
     * Throws between onDestroyView and the next onViewCreated.
     */
    fun holderBinding(): ToolModeHolderBinding = checkNotNull(holderViewBinding)

    override fun getViewModel(): AiToolsHolderViewModel = getHolderViewModel()
    private val toolModeViewModel by viewModels<ToolModeViewModel>()
    fun toolViewModel(): ToolModeViewModel = toolModeViewModel

    /** Slides the tool's title and tabs, and the editor's action bar, in when [visible], else out. */
    fun animate(visible: Boolean) {
        // Needs a view; the coroutines that call this check the view first.
        val panels = ToolsPanelBinding(requireView().findViewById(R.id.tool_title), holderBinding().tabsView)
        // Nothing moves if the activity has no action bar.
        activity?.findViewById<View>(R.id.beautify_action_bar)?.let(AiToolsAnimateAction(this, panels, visible)::invoke)
    }

    override fun updateToolState(tool: BeautifyTools?, enabled: Boolean) {
        super.updateToolState(tool, enabled)
        holderBinding().tabsView.setTabsEnabled(enabled)
    }

    override fun getLayoutId(): Int = R.layout.tool_mode_holder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound first, since everything below reads holderBinding.
        val viewBinding = ToolModeHolderBinding(view.findViewById(R.id.tool_view_pager), view.findViewById(R.id.tool_tabs))
        holderViewBinding = viewBinding
        // A view made again gets a fresh adapter with new pages; the first view uses the one not
        // yet built.
        if (pagerAdapter.isInitialized()) pagerAdapter = ToolPagerAdapterHolder { ToolPagerAdapter(this, createFragments()) }
        // Save goes to the page shown, found by the pager's tag. A page not yet made is skipped.
        view.findViewById<View>(R.id.tool_save_button).setOnClickListener { (pagerAdapter.getFragment(viewBinding.viewPager.currentItem) as? BeautifyBaseFragment)?.onSaveToGalleryButtonClicked() }
        // No swiping: pages change only through the tabs.
        viewBinding.viewPager.isUserInputEnabled = false
        viewBinding.viewPager.adapter = pagerAdapter.value
        // Tab 0 is auto and tab 1 is manual; createFragments must give the pages in the same
        // order.
        viewBinding.tabsView.setTabs(listOf(getString(R.string.beautify_tab_auto), getString(R.string.beautify_tab_manual)))
        view.findViewById<TextView>(R.id.tool_title).setText(beautifyTools.title)
        // Lets findAndRemoveTool match this tool.
        getHolderViewModel().toolState.tool = beautifyTools
        sharedViewModel()?.panelsVisible?.observe(viewLifecycleOwner, AiToolsVisibilityObserver(this)::invoke)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding must not outlive the view.
        holderViewBinding = null
    }

    /** Opens the saved tab of [state], else the tab of the tool's mode; a restored screen keeps the tab it had. */
    fun initialise(state: ToolTabsState?, isRestored: Boolean) {
        // Tab 0 for auto mode, tab 1 for any other mode.
        val modeTab = if (getHolderViewModel().getToolMode(getToolTag()) == ToolMode.AUTO) 0 else 1
        // A restored screen keeps the tab in saved state. Otherwise the saved tool state wins,
        // then the mode.
        if (!isRestored) getHolderViewModel().selectTab(findTabState(state)?.selectedTab ?: modeTab)
    }

    fun initToolMode(state: ToolTabsState?, isRestored: Boolean) = initialise(state, isRestored)

    /** The tool's saved inputs have been read. */
    open fun initToolInputs(inputs: Any?) {}

    /** Runs the tool again. */
    open fun refreshTool() {}

    open fun onToolOpened() {
        getHolderViewModel().toolOpenedEvent.value = Unit
    }

    /** Joins the tool to the editor: its tabs, the editor's Apply and Cancel, its errors, closing and saving. */
    fun observeModeChanges(tool: BeautifyTools) {
        val holder = getHolderViewModel()
        // Fires for every choice, including the restored one, and moves the pager and tabs before
        // the pages hear of it.
        holder.selectedTab.observe(viewLifecycleOwner) { position ->
            selectTab(position)
            holder.toolSelectedEvent.value = Unit
        }
        holder.errorEvent.observe(viewLifecycleOwner, ::onError)
        // The editor closes the tool.
        holder.closeToolEvent.observe(viewLifecycleOwner) { sharedViewModel()?.closeTool(tool) }
        holder.savedImages.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), R.string.beautify_saved_to_gallery, Toast.LENGTH_SHORT).show() }
        // The editor's Apply for this tool runs onApplyClick.
        sharedViewModel()?.toolApplyEvent(tool)?.observe(viewLifecycleOwner) { onApplyClick() }
        holderBinding().tabsView.setTabsEnabled(true)
        observeToolEvents(tool)
        // Told last, once all observers are joined.
        onToolOpened()
    }

    fun handleFloatingActionBtnVisibility(visible: Boolean) {
        view?.findViewById<View>(R.id.tool_save_button)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun selectTab(position: Int) {
        // Jumps without the scroll animation.
        holderBinding().viewPager.setCurrentItem(position, false)
        holderBinding().tabsView.selectTab(position)
    }

    fun onError(error: Throwable) {
        // Falls back on the general error text for errors without a message.
        Toast.makeText(requireContext(), error.message ?: getString(R.string.beautify_tool_error), Toast.LENGTH_SHORT).show()
    }

    /** A tab click chooses the page; the editor's Cancel leaves the tool. */
    fun observeToolEvents(tool: BeautifyTools) {
        // A click goes through the view model, so selectedTab moves the pager and keeps the choice
        // over process death.
        holderBinding().tabsView.onTabSelected = { position -> getHolderViewModel().selectTab(position) }
        sharedViewModel()?.toolCancelEvent(tool)?.observe(viewLifecycleOwner) { onExit() }
    }

    /** Leaves the tool without applying. */
    open fun onExit() {
        // Pages hear of the cancel before the editor closes the tool.
        getHolderViewModel().cancelEvent.value = Unit
        sharedViewModel()?.closeTool(beautifyTools)
    }

    companion object {
        /** The fragment's delegated properties: it has none of its own. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = emptyArray()
    }
}

/** The pager's adapter, made when first read. */
class ToolPagerAdapterHolder(create: () -> ToolPagerAdapter) : Lazy<ToolPagerAdapter> by lazy(create) {
    /**
     * Null when the pager has not made that page.
     */
    fun getFragment(position: Int): Fragment? = value.fragmentAt(position)
}

class ToolModeHolderBinding(val viewPager: ViewPager2, val tabsView: ToolTabsView)

/** The pages of a tool; a page is found by the tag that the pager gives it. */
class ToolPagerAdapter(private val owner: Fragment, private val fragments: List<Fragment>) : FragmentStateAdapter(owner) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which is its position unless
     * getItemId is overridden.
     */
    fun fragmentAt(position: Int): Fragment? = owner.childFragmentManager.findFragmentByTag("f$position")
}

/** A row of tabs, one selected. */
class ToolTabsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var onTabSelected: ((Int) -> Unit)? = null

    fun setTabs(titles: List<String>) {
        removeAllViews()
        // Each tab gets an equal share of the width.
        titles.forEachIndexed { position, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                // 24 pixels above and below, not scaled by density.
                setPadding(0, 24, 0, 24)
                setOnClickListener { onTabSelected?.invoke(position) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun selectTab(position: Int) {
        // Every child is a TextView, as setTabs adds them.
        for (index in 0 until childCount) {
            (getChildAt(index) as TextView).apply {
                isSelected = index == position
                // Unselected tabs are half faded.
                alpha = if (index == position) 1f else 0.5f
            }
        }
    }

    fun setTabsEnabled(enabled: Boolean) {
        for (index in 0 until childCount) getChildAt(index).isEnabled = enabled
    }
}
