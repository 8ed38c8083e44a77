package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.studio.editor.tools.addobjects.items.Item
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import com.renlenex.studio.editor.tools.addobjects.viewmodels.ItemFragmentViewModel
import com.renlenex.studio.editor.tools.addobjects.viewmodels.TextViewModel
import com.renlenex.studio.editor.tools.templates.toolhelpers.ToolHelper
import garteto.addobjects.HostItemListener
import garteto.addobjects.ItemHost
import garteto.addobjects.ToolItemListener
import garteto.analytics.ChooserAnalyticsTracker
import garteto.itemselection.ItemPanel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The text tool: the text item drawn in its font, and the fonts to choose from while it is edited. The tool and the
 * editing end when the selection leaves the text for another item.
 */
class AddTextFragment : Fragment(), ItemHost {
    /**
     * Starts as a TextItem with "Text". It is added to the panel and selected while the fragment
     * is made, before any view exists.
     */
    var item: Item? = TextItem("Text")
    val tool = ToolHelper(ItemPanel()).apply {
        panel.addListener(ToolItemListener(this))
        panel.addListener(HostItemListener(this@AddTextFragment))
        item?.let { panel.add(it); panel.select(it) }
    }
    /** Set to keep the next font pick out of the chooser's analytics. */
    var skipFontAnalytics = false
    val origin: String? get() = arguments?.getString("origin")
    /**
     * Null while the item is not a TextItem.
     */
    val itemName: String? get() = (item as? TextItem)?.text
    /**
     * Empty when the argument is absent.
     */
    val entryPoint: String get() = arguments?.getString("entry_point").orEmpty()
    /**
     * The tracker is made on first use only.
     */
    val chooserAnalytics: Lazy<ChooserAnalyticsTracker> = lazy { ChooserAnalyticsTracker() }

    private val itemViewModel: ItemFragmentViewModel by viewModel()
    private val textViewModel: TextViewModel by viewModel()
    private var preview: TextView? = null
    private var fontList: View? = null

    fun itemViewModel() = itemViewModel
    fun textViewModel() = textViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            // Kept so refreshItem can redraw the text. While it is null, refreshItem leaves the
            // view untouched.
            preview = TextView(context).apply { textSize = 40f; setPadding(32, 32, 32, 32) }.also { addView(it) }
            val select = FontSelectionHandler(this@AddTextFragment)
            fontList = LinearLayout(context).also { addView(it) }
            val fonts = fontList as LinearLayout
            fonts.orientation = LinearLayout.VERTICAL
            textViewModel.fonts.forEach { font ->
                fonts.addView(TextView(context).apply {
                    text = font.displayName()
                    textSize = 20f
                    setPadding(32, 24, 32, 24)
                    setOnClickListener { select(font) }
                })
            }
            addView(LinearLayout(context).apply {
                ItemFragmentViewModel.Panel.entries.forEach { panel ->
                    addView(TextView(context).apply {
                        text = panel.name
                        setPadding(32, 24, 32, 24)
                        setOnClickListener { showPanel(panel) }
                    })
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshItem()
        // a deep link ("text" to add) is applied once, then kept as handled
        val deepLink = arguments?.getString(DEEP_LINK)
        // Comparing with the handled value keeps a fragment made again with the same arguments
        // from applying the text twice.
        if (deepLink != null && deepLink != arguments?.getString(HANDLED_DEEP_LINK)) {
            // Set only when the body finishes. If the view is destroyed first, the coroutine is
            // cancelled and the completion handler sees null.
            val result = Ref.ObjectRef<String>()
            // This scope is cancelled with the view, not with the fragment.
            viewLifecycleOwner.lifecycleScope.launch {
                (item as? TextItem)?.text = deepLink
                refreshItem()
                result.element = deepLink
            }.invokeOnCompletion(DeepLinkAnalytics(this, result, deepLink))
        }
    }

    /** Opens [panel] of the tool; its analytics follow once it is open. */
    fun showPanel(panel: ItemFragmentViewModel.Panel) {
        // Holds the panel only if the change ran. On cancellation it stays null for the analytics.
        val result = Ref.ObjectRef<ItemFragmentViewModel.Panel>()
        viewLifecycleOwner.lifecycleScope.launch {
            itemViewModel.panel.value = panel
            result.element = panel
        }.invokeOnCompletion(PanelChangeAnalytics(this, result))
    }

    /** Shows the fonts while the text is edited. */
    override fun setEditing(editing: Boolean, animate: Boolean) {
        // GONE, so the list takes no space while the text is not edited.
        fontList?.visibility = if (editing) View.VISIBLE else View.GONE
    }

    /** Draws the text item again; [redraw] names the caller's wish only, the item is always drawn. */
    fun refresh(redraw: Boolean) = refreshItem()

    /** Draws the text item again, in its typeface. */
    fun refreshItem() {
        // Does nothing while the item is not a TextItem.
        val textItem = item as? TextItem ?: return
        preview?.text = textItem.text
        preview?.typeface = textItem.typeface
    }

    companion object {
        /**
         * Argument keys. HANDLED_DEEP_LINK holds the last deep link already applied.
         */
        const val DEEP_LINK = "deep_link"
        const val HANDLED_DEEP_LINK = "handled_deep_link"
    }
}
