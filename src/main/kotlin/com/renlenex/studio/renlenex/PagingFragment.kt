package com.renlenex.studio.renlenex

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.adapter.RecyclerViewAdapter

/** A screen of one list whose pages load one after another as it is scrolled to its end. */
open class PagingFragment : Fragment() {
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

            fun build() = Config(if (landscape) columnCountLandscape else columnCount, horizontalSpacing, verticalSpacing, viewStyle)
        }
    }

    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var pagingController: PagingDataLoader<*>? = null
    private var config: Config? = null
    private var root: FrameLayout? = null
    private var emptyState: View? = null
    private var loadMore = false

    fun applyConfig(config: Config) {
        this.config = config
    }

    /** Makes the list as the config says. */
    fun setupViews() {
        val config = config ?: Config(1, 0, 0, RecyclerViewAdapter.ViewStyle.LIST)
        recyclerView = RecyclerView(requireContext()).apply {
            layoutManager = if (config.viewStyle == RecyclerViewAdapter.ViewStyle.GRID) GridLayoutManager(context, config.columnCount)
            else LinearLayoutManager(context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
                    outRect.set(config.horizontalSpacing, config.verticalSpacing, config.horizontalSpacing, config.verticalSpacing)
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                    if (loadMore && dy > 0 && !list.canScrollVertically(1)) pagingController?.let { it.pageLoadListener?.onLoadMore() ?: it.loadPage() }
                }
            })
        }
    }

    fun attachAdapter(adapter: RecyclerViewAdapter<*, *>, loader: PagingDataLoader<*>, refresh: Boolean) {
        pagingController = loader
        loader.onLoaded = ::onPageLoaded
        recyclerView?.adapter = adapter
        if (refresh) adapter.reset()
    }

    /** Loads the first page, then more as the list reaches its end when [loadMore] is set. */
    fun setupLoading(showProgress: Boolean, loadMore: Boolean, firstPage: Boolean) {
        this.loadMore = loadMore
        if (firstPage) loadPage(null)
    }

    fun loadPage(params: Any?) {
        pagingController?.loadPage()
    }

    open fun onPageLoaded(pageNum: Int) {
        emptyState?.let { root?.removeView(it) }
        emptyState = null
        recyclerView?.visibility = View.VISIBLE
    }

    fun showEmptyState(view: View) {
        emptyState?.let { root?.removeView(it) }
        emptyState = view
        recyclerView?.visibility = View.GONE
        root?.addView(view, FrameLayout.LayoutParams(-1, -1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also { frame ->
            root = frame
            recyclerView?.let { (it.parent as? ViewGroup)?.removeView(it); frame.addView(it, FrameLayout.LayoutParams(-1, -1)) }
        }
}
