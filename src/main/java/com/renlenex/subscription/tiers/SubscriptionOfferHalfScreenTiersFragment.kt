/*
 * Shows a half-screen comparison of subscription tiers. Optional transformable params are read
 * from the arguments, then the view model's screen state is collected while the view is at least
 * STARTED, and each non-null state redraws the close button, title and subtitle, root height,
 * column headers and tools list. The data fetch is started after collection is launched, using the
 * params' touch point or "default". The nullable binding and the thirdColumn field are shared
 * between the collector and the column helpers, and screenCallback is notified each time tools are
 * bound.
 */
package com.renlenex.subscription.tiers

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.SubscripionOfferScreenSizes
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.transformable.VersusVariants
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import kotlinx.coroutines.launch
import garteto.adapter.ToolsAdapter
import garteto.color.parseColorValue
import garteto.databinding.TiersLayoutBinding
import garteto.subscription.BaseOfferFragment
import garteto.offer.OfferColumn
import garteto.offer.screenSizeOf
import garteto.theme.ThemeColors
import garteto.tiers.SubscriptionOfferHalfScreenTiersViewModel
import garteto.utils.convertDpToPx
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for viewing tiers on half screen
 */
class SubscriptionOfferHalfScreenTiersFragment : BaseOfferFragment() {
    /**
     * Set in onCreateView; the collector reaches every view through it with null-safe calls.
     */
    private var binding: TiersLayoutBinding? = null
    /**
     * Kept across state emissions and assigned only when a state has more than two columns; when
     * set, it takes the gradient instead of the second column.
     */
    private var thirdColumn: OfferColumn? = null

    /**
     * Provided by Koin; its screenState drives all rendering below, and fetchTiersHalfScreenData
     * is what fills it.
     */
    private val fragmentViewModel by viewModel<SubscriptionOfferHalfScreenTiersViewModel>()
    /**
     * Receives core analytics params with offerType "compare" only when the arguments carry a
     * non-null subSid.
     */
    internal val analyticsViewModel by viewModel<SubscriptionAnalyticsViewModel>()

    /**
     * Inflated with attachToParent false because the fragment attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val currentBinding = TiersLayoutBinding.inflate(inflater, container, false)
        binding = currentBinding
        return currentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null when arguments are absent or the extra is not TransformableScreenParams, so
        // close clicks and the fetch then see null params.
        var transformableScreenParams: TransformableScreenParams? = null
        setupScreen()
        arguments?.let { argument ->
            val serializable = argument.getSerializable("extra.subscription.transformable.params")
            if (serializable is TransformableScreenParams) {
                transformableScreenParams = serializable
                // A null subSid skips only the analytics params. State collection and the fetch
                // below still start.
                serializable.subscriptionAnalyticsParam.subSid?.let { subSid ->
                    analyticsViewModel.setAnalyticsCoreParams(
                        AnalyticCoreParams(subSid = subSid, offerType = "compare")
                    )
                }
            }
        }
        // Copied into a val so the collector and close listener capture one fixed value, not the
        // mutable local.
        val params = transformableScreenParams
        val screenState = fragmentViewModel.screenState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so
            // rendering resumes from the flow after each stop.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // States are null until data is loaded; those emissions are skipped without
                // touching any view.
                screenState.collect { state ->
                    state ?: return@collect
                    // Inside this block, this is the nullable binding, which is why each access
                    // uses this?.
                    with(binding) {
                        // Close button block
                        state.closeButton?.let { closeButton ->
                            if (closeButton.show) {
                                this?.closeButton?.visibility = View.VISIBLE
                                val alignment = closeButton.alignment
                                // The root's current constraints are cloned so that only the close
                                // button is moved when the set is applied back; other views keep
                                // their constraints.
                                val constraintSet = ConstraintSet()
                                constraintSet.clone(this?.root)
                                this?.let { currentBinding ->
                                    val closeButtonView = currentBinding.closeButton
                                    // LEFT pins the start edge to the parent and clears the end,
                                    // RIGHT does the reverse, and any other alignment leaves the
                                    // layout unchanged.
                                    when (alignment) {
                                        CloseButtonAlignment.LEFT -> {
                                            constraintSet.connect(closeButtonView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                                            constraintSet.clear(closeButtonView.id, ConstraintSet.END)
                                            constraintSet.applyTo(currentBinding.root)
                                        }
                                        CloseButtonAlignment.RIGHT -> {
                                            constraintSet.connect(closeButtonView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                                            constraintSet.clear(closeButtonView.id, ConstraintSet.START)
                                            constraintSet.applyTo(currentBinding.root)
                                        }
                                        else -> Unit
                                    }
                                }
                            }
                            // The listener is attached whenever a closeButton config exists, even
                            // if show is false.
                            this?.closeButton?.setOnClickListener {
                                notifyCloseButtonClicked(transformableScreenParams = params)
                            }
                        }
                        // Paragraph block
                        state.paragraph.let { paragraphState ->
                            this?.title?.bindText(baseStyle = paragraphState.title, defaultFontWeight = true)
                            // The title is forced bold, while the subtitle keeps its current font
                            // weight.
                            this?.subtitle?.bindText(baseStyle = paragraphState.subtitle, defaultFontWeight = false)
                        }
                    }
                    // Set root height based on actual screen size
                    val screenSize = activity?.screenSizeOf()
                    binding?.root?.layoutParams?.apply {
                        // A large screen gets a fixed 682 dp from system density, e.g. 1705 px at
                        // density 2.5. Otherwise the display height is capped by
                        // convertDpToPx(634): if that returns 1902 and the display is 2400 px, the
                        // height is 1902.
                        height = if (screenSize == SubscripionOfferScreenSizes.LARGE_SCREEN_HEIGHT) {
                            (682 * Resources.getSystem().displayMetrics.density).toInt()
                        } else {
                            (activity?.windowManager?.defaultDisplay?.height ?: 0).coerceAtMost(convertDpToPx(634))
                        }
                    }
                    // Tools block
                    state.tools?.let { tools ->
                        val backgroundColor = tools.background?.colorString?.parseColorValue() ?: ThemeColors.background.primary.colorFor(false)
                        val column = tools.columns
                        // Indexes 0 and 1 are read directly, so the list needs at least two
                        // entries, though the entries themselves may be null.
                        val firstColumn = column[0]
                        val secondColumn = column[1]
                        val firstColumnType = column[0]?.type
                        val secondColumnType = column[1]?.type
                        // More than two columns gives FREE whatever the types. Otherwise the order
                        // matters: gold then free gives FREE_VS_GOLD, but free then gold falls to
                        // null. The result is used only to decide whether thirdColumn is set.
                        var versusStatus = when {
                            column.size > 2 -> VersusVariants.FREE
                            firstColumnType == "gold" && secondColumnType == "free" -> VersusVariants.FREE_VS_GOLD
                            firstColumnType == "gold" && secondColumnType == "pro" -> VersusVariants.GOLD_VS_PRO
                            firstColumnType == "free" && secondColumnType == "pro" -> VersusVariants.FREE_VS_PRO
                            else -> null
                        }
                        // This is the only place thirdColumn is assigned.
                        if (versusStatus == VersusVariants.FREE) {
                            thirdColumn = column[2]
                        }
                        // Tools block - Tools Header
                        binding?.also { currentContext ->
                            val firstColumnTextView = currentContext.firstColumnText
                            // Each header stays hidden unless its column has a config.
                            firstColumn?.config?.let { config ->
                                setColumnText(firstColumnTextView, config)
                                firstColumnTextView.visibility = View.VISIBLE
                            }
                            val divider = currentContext.divider
                            val secondConfig = secondColumn?.config
                            if (secondConfig != null) {
                                val secondColumnTextView = currentContext.secondColumnText
                                setColumnText(view = secondColumnTextView, config = secondConfig)
                                secondColumnTextView.visibility = View.VISIBLE
                                // With a third column present, the second header keeps its plain
                                // background and only the third gets the gradient.
                                if (thirdColumn == null) {
                                    applyColumnStyle(list = secondColumn?.colors, column = secondColumnTextView, currentColumn = divider, color = backgroundColor)
                                }
                            }
                            thirdColumn?.let { third ->
                                val textView = currentContext.thirdColumnText
                                setColumnText(textView, third.config)
                                textView.visibility = View.VISIBLE
                                val listColors = thirdColumn?.colors
                                applyColumnStyle(list = listColors, column = textView, currentColumn = divider, color = backgroundColor)
                            }
                            // Posted so the widths are measured first. The divider is placed after
                            // the first column's right edge, plus half the width difference. For
                            // example, x 0, column width 200 and divider width 40 give 200 + 80 =
                            // 280.
                            firstColumnTextView.post {
                                val column = currentContext.firstColumnText
                                val parent = currentContext.divider
                                parent.x = column.x + column.width + ((column.width - parent.width) / 2f)
                            }
                        }
                        // Tools block - Tools RecyclerView
                        binding?.recyclerView?.let { recyclerView ->
                            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
                            // A new adapter is built for every state that has tools, receiving the
                            // same screenSize used for the height above.
                            recyclerView.adapter = ToolsAdapter(tools = tools, context = recyclerView.context, screenSize = screenSize)
                            recyclerView.layoutParams.height = 0
                        }
                        // Fires after each tools binding; states without tools never trigger it.
                        screenCallback?.onContentReady()
                    }
                }
            }
        }
        // Fetch data
        fragmentViewModel.fetchTiersHalfScreenData(touchpoint = params?.subscriptionAnalyticsParam?.touchPoint ?: "default")
    }

    /**
     * A null config leaves the view untouched; the color string goes through parseColorValue.
     */
    private fun setColumnText(view: TextView, config: TextConfig?) {
        if (config != null) {
            view.text = config.text
            view.setTextColor(config.color.parseColorValue())
        }
    }

    companion object {
        /**
         * Empty text leaves visibility unchanged. Color is applied only when non-empty, and
         * Color.parseColor throws IllegalArgumentException for strings it cannot parse. Bold keeps
         * the view's current typeface family.
         */
        private fun View.bindText(baseStyle: TextConfig, defaultFontWeight: Boolean) {
            baseStyle.let { config ->
                if (config.text.isNotEmpty()) {
                    (this as? TextView)?.apply {
                        visibility = View.VISIBLE
                        text = config.text
                    }
                }
                if (config.color.isNotEmpty() && this is TextView) {
                    this.setTextColor(Color.parseColor(config.color))
                }
                if (defaultFontWeight && this is TextView) {
                    this.setTypeface(this.typeface, Typeface.BOLD)
                }
            }
        }

        /**
         * The first entry starts a left-to-right gradient and the second ends it; a single entry
         * gives a solid fill, and entries past two are ignored. Corners are rounded by 72 dp. The
         * divider is shown and painted with the given background color even when list is null.
         */
        private fun applyColumnStyle(list: List<String>?, column: TextView, currentColumn: View, color: Int) {
            list?.let { list ->
                val colorStart = Color.parseColor(list[0])
                val colorEnd = if (list.size > 1) Color.parseColor(list[1]) else colorStart
                val colors = intArrayOf(colorStart, colorEnd)
                val directionGradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                directionGradient.cornerRadius = (72 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
                column.background = directionGradient
            }
            currentColumn.visibility = View.VISIBLE
            currentColumn.setBackgroundColor(color)
        }
    }
}
