/*
 * Builds its whole view in code: a FrameLayout holding a RecyclerView, a centred progress wheel
 * and, when set, an empty-state view over the list. attachAdapter hooks a PagingDataLoader so that
 * each page's outcome comes back through onPageLoaded, then onSuccess or onFailure. Loading starts
 * in setupLoading and goes on from the scroll listener. The list is created lazily, so the loader
 * can be attached before onCreateView adopts the list.
 */
package com.renlenex.studio.renlenex

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R
import com.renlenex.studio.adapter.RecyclerViewAdapter
import garteto.common.EmptyStateFactory

/** A screen of one list whose pages load one after another as it is scrolled to its end. */
open class PagingFragment : Fragment() {
    /**
     * Holds the column count already chosen for the current orientation, the spacing and the
     * list-or-grid style; only GRID uses columnCount.
     */
    class Config(
        val columnCount: Int,
        val horizontalSpacing: Int,
        val verticalSpacing: Int,
        val viewStyle: RecyclerViewAdapter.ViewStyle,
    ) {
        class Builder(resources: Resources) {
            @JvmField var columnCount = 1
            @JvmField var columnCountLandscape = 1
            @JvmField var horizontalSpacing = 0
            @JvmField var verticalSpacing = 0
            @JvmField var dividersEnabled = true
            private var viewStyle = RecyclerViewAdapter.ViewStyle.LIST
            private val landscape = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

            fun viewStyle(style: RecyclerViewAdapter.ViewStyle) = apply { viewStyle = style }

            /**
             * On a landscape screen, columnCount 2 and columnCountLandscape 3 give a Config of 3
             * columns.
             */
            fun build() = Config(if (landscape) columnCountLandscape else columnCount, horizontalSpacing, verticalSpacing, viewStyle)
        }
    }

    /** The list's shape as the user lists give it: columns by orientation, spacing, list or grid, a header row or none. */
    class LayoutConfig {
        class Builder(private val resources: Resources) {
            @JvmField var portraitColumnCount = 1
            @JvmField var landscapeColumnCount = 1
            @JvmField var verticalSpacing = 0
            @JvmField var horizontalSpacing = 0
            @JvmField var showHeader = true
            private var viewStyle = RecyclerViewAdapter.ViewStyle.LIST

            fun setViewStyle(style: RecyclerViewAdapter.ViewStyle) { viewStyle = style }

            fun build() = Config.Builder(resources).also {
                it.columnCount = portraitColumnCount
                it.columnCountLandscape = landscapeColumnCount
                it.horizontalSpacing = horizontalSpacing
                it.verticalSpacing = verticalSpacing
            }.viewStyle(viewStyle).build()
        }
    }

    lateinit var recyclerView: RecyclerView
    @JvmField var pagingController: PagingDataLoader<*>? = null
    /** Whether a progress wheel shows while a page loads. */
    @JvmField var showProgress = false
    private var config: Config? = null
    private var root: FrameLayout? = null
    private var progress: ProgressBar? = null
    private var emptyState: View? = null
    /**
     * Whether reaching the list's end asks for another page; setupLoading sets it and initState
     * clears it.
     */
    private var loadMore = false

    /** Starts the list over: no more pages asked for and no empty state until the next load. */
    fun initState() {
        loadMore = false
        emptyState?.let { root?.removeView(it) }
        emptyState = null
    }

    fun applyConfig(config: Config) {
        this.config = config
    }

    fun setLayoutConfig(config: Config) {
        applyConfig(config)
        setupViews()
    }

    private fun list(): RecyclerView {
        // The list is created on first use by setup or by onCreateView, whichever runs first, so
        // the scroll listener is added just once.
        if (!::recyclerView.isInitialized) recyclerView = RecyclerView(requireContext()).apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                    // Fires only when the user scrolls down with no room left below. A
                    // pageLoadListener, if set, decides what happens; otherwise the loader fetches
                    // the next page, and it ignores the call while a page is still in flight.
                    if (loadMore && dy > 0 && !list.canScrollVertically(1)) pagingController?.let { it.pageLoadListener?.onLoadMore() ?: it.loadPage() }
                }
            })
        }
        return recyclerView
    }

    /** Makes the list as the config says. */
    fun setupViews() {
        // With no config, the list is a single column with no spacing.
        val config = config ?: Config(1, 0, 0, RecyclerViewAdapter.ViewStyle.LIST)
        list().apply {
            layoutManager = if (config.viewStyle == RecyclerViewAdapter.ViewStyle.GRID) GridLayoutManager(context, config.columnCount)
            else LinearLayoutManager(context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Every item gets the same offsets. With horizontalSpacing 8 and verticalSpacing
                // 4, neighbouring items end up 16 apart sideways and 8 apart vertically.
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
                    outRect.set(config.horizontalSpacing, config.verticalSpacing, config.horizontalSpacing, config.verticalSpacing)
            })
        }
    }

    fun attachAdapter(adapter: RecyclerViewAdapter<*, *>, loader: PagingDataLoader<*>, refresh: Boolean) {
        pagingController = loader
        // Replaces any earlier hook on the loader. A page with a size counts as success even when
        // it is empty; a null size counts as failure.
        loader.onLoaded = { page, count ->
            onPageLoaded(page)
            if (count != null) onSuccess(count) else onFailure(null)
        }
        list().adapter = adapter
        if (refresh) adapter.reset()
    }

    fun setupLoader(adapter: RecyclerViewAdapter<*, *>, loader: PagingDataLoader<*>, refresh: Boolean) = attachAdapter(adapter, loader, refresh)

    /** Loads the first page, then more as the list reaches its end when [loadMore] is set. */
    fun setupLoading(showProgress: Boolean, loadMore: Boolean, firstPage: Boolean) {
        // When firstPage is false, nothing loads until a scroll reaches the end, and only if
        // loadMore is true.
        this.loadMore = loadMore
        if (firstPage) loadPage(null)
    }

    fun load(showProgress: Boolean, loadMore: Boolean, firstPage: Boolean) = setupLoading(showProgress, loadMore, firstPage)

    fun loadPage(params: Any?) {
        if (showProgress) progress?.visibility = View.VISIBLE
        pagingController?.loadPage()
    }

    /**
     * Runs for every page, failed ones too, before onSuccess or onFailure, so the empty state is
     * cleared and the list is shown first.
     */
    open fun onPageLoaded(pageNum: Int) {
        hideLoading()
        emptyState?.let { root?.removeView(it) }
        emptyState = null
        list().visibility = View.VISIBLE
    }

    /** A page of [loadedCount] items came. */
    open fun onSuccess(loadedCount: Int) {}

    /** A page failed to come: the list gives way to an error message. */
    open fun onFailure(exception: Exception?) {
        hideLoading()
        // The error replaces the list only when the list holds no items; after a failed later
        // page, the items stay and only the wheel is hidden.
        if (context != null && (list().adapter?.itemCount ?: 0) == 0) showEmptyState(EmptyStateFactory.create(context, R.string.gen_error_connection))
    }

    fun hideLoading() {
        progress?.visibility = View.GONE
    }

    /**
     * Only one empty state is kept. Before onCreateView the root is null, so the view is only
     * remembered here and gets added once the root exists.
     */
    fun showEmptyState(view: View) {
        emptyState?.let { root?.removeView(it) }
        emptyState = view
        list().visibility = View.GONE
        (view.parent as? ViewGroup)?.removeView(view)
        root?.addView(view, FrameLayout.LayoutParams(-1, -1))
    }

    fun setEmptyView(view: View) = showEmptyState(view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also { frame ->
            root = frame
            // The same RecyclerView lives through view recreation, so it is detached from its old
            // frame before it joins the new one.
            list().let { (it.parent as? ViewGroup)?.removeView(it); frame.addView(it, FrameLayout.LayoutParams(-1, -1)) }
            progress = ProgressBar(inflater.context).apply { visibility = if (showProgress && pagingController?.isLoading == true) View.VISIBLE else View.GONE }
            frame.addView(progress, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
            // Adds an empty state that was set before this view existed.
            emptyState?.let { emptyState = null; showEmptyState(it) }
        }
}
