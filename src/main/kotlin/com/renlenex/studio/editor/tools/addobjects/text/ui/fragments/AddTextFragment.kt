package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The text tool: the text item drawn in its font, and the fonts to choose from while it is edited. The tool and the
 * editing end when the selection leaves the text for another item.
 */
class AddTextFragment : Fragment(), ItemHost {
    var item: Item? = TextItem("Text")
    val tool = ToolHelper(ItemPanel()).apply {
        panel.addListener(ToolItemListener(this))
        panel.addListener(HostItemListener(this@AddTextFragment))
        item?.let { panel.add(it); panel.select(it) }
    }
    /** Set to keep the next font pick out of the chooser's analytics. */
    var skipFontAnalytics = false
    val origin: String? get() = arguments?.getString("origin")
    val itemName: String? get() = (item as? TextItem)?.text
    val entryPoint: String get() = arguments?.getString("entry_point").orEmpty()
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
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshItem()
    }

    /** Shows the fonts while the text is edited. */
    override fun setEditing(editing: Boolean, animate: Boolean) {
        fontList?.visibility = if (editing) View.VISIBLE else View.GONE
    }

    /** Draws the text item again, in its typeface. */
    fun refreshItem() {
        val textItem = item as? TextItem ?: return
        preview?.text = textItem.text
        preview?.typeface = textItem.typeface
    }
}
