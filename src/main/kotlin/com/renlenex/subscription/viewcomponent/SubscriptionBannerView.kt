/*
 * Shows one MediaView until bind is called. After that it shows a ViewPager2 of MediaView pages,
 * with a row of dots over their bottom edge. The pager's adapter and updateDots both read the same
 * items list. Every page change, and every call to setDotsActiveColor or setValuesScreen, redraws
 * the dots, so those setters work before or after bind. When a page's video ends, its adapter
 * position is posted to mediaEnded, which the caller observes through bind for as long as the
 * given lifecycle owner lives.
 */
package com.renlenex.subscription.viewcomponent

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.studio.reusableviews.mediaView.MediaView
import garteto.color.ColorParser
import garteto.subscription.OnBoardingBannerContent
import garteto.subscription.OnBoardingBannerItem
import garteto.util.SizeUtils

/** An offer's banner: its media; or the onboarding's banner pages, swiped through, with a dot for each. */
class SubscriptionBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Added first, so the pager and dots are drawn above it. It stays visible until bind hides it.
     */
    val media = MediaView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    /**
     * Starts GONE; only bind shows it.
     */
    private val pager = ViewPager2(context).also { it.visibility = GONE; addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    /**
     * Added last, so the dots sit on top of the pages at the bottom centre.
     */
    private val dots = LinearLayout(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }
    /**
     * Replaced by bind. The adapter's page count and the number of dots both come from this list.
     */
    private var items = emptyList<OnBoardingBannerItem>()
    private var activeDotColor = Color.WHITE
    private var showDots = true
    /**
     * Holds the adapter position of the page whose video last ended.
     */
    private val mediaEnded = MutableLiveData<Int>()

    init {
        // Registered once here, so a swipe and a showBanner call both redraw the dots.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateDots()
        })
    }

    val currentBannerPosition: Int get() = pager.currentItem

    fun setDotsActiveColor(color: String) {
        // The parser falls back to white when given colour is not parsed.
        activeDotColor = ColorParser.parseColorOrDefault(Color.WHITE, color)
        updateDots()
    }

    /** The banner fades into [color] at its bottom. */
    fun setGradientColor(color: String) {
        // The frame's foreground is drawn over every child, so the fade from transparent at the
        // top to the parsed colour at the bottom also covers the pages and the dots.
        foreground = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, ColorParser.parseColor(color)))
    }

    /** The values screen shows the pages without dots. */
    fun setValuesScreen(valuesScreen: Boolean) {
        showDots = !valuesScreen
        updateDots()
    }

    /** Pages through [content]; [autoPlay] plays a page's media when it is made; [onMediaEnd] hears, while [owner] lives, the page whose video ended. */
    fun bind(content: OnBoardingBannerContent, onMediaEnd: Observer<Int>, owner: LifecycleOwner, autoPlay: Boolean) {
        items = content.items
        media.visibility = GONE
        pager.visibility = VISIBLE
        pager.adapter = PageAdapter(owner, autoPlay)
        // LiveData drops this observer on its own when the owner is destroyed.
        mediaEnded.observe(owner, onMediaEnd)
        updateDots()
    }

    /**
     * Added next to the dot-redrawing callback from init; both are called on each page change.
     */
    fun setBannerScrollListener(listener: ViewPager2.OnPageChangeCallback) = pager.registerOnPageChangeCallback(listener)

    fun showBanner(position: Int) {
        // Setting currentItem fires onPageSelected, so the dots follow the new position.
        pager.currentItem = position
    }

    private fun updateDots() {
        dots.removeAllViews()
        // Old dots are removed before this check, so hiding the dots or having fewer than two
        // items leaves the row empty.
        if (!showDots || items.size < 2) return
        // Each dot is 8dp across, with half that as its left and right margins and a full dot size
        // above and below.
        val size = SizeUtils.dpToPx(8)
        items.indices.forEach { index ->
            val color = if (index == pager.currentItem) activeDotColor else Color.argb(128, 255, 255, 255)
            dots.addView(View(context).apply { background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(color) } },
                LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) })
        }
    }

    /**
     * Inner, so it reads the view's current items and posts to its mediaEnded.
     */
    private inner class PageAdapter(private val owner: LifecycleOwner, private val autoPlay: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = MediaView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                bindLifecycle(owner)
            }
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = holder.itemView as MediaView
            // A page with no media gets an image entry with no source.
            page.setMediaViewData(items[position].media ?: MediaViewData("image", null))
            // The position is read when the video ends, not when the page is bound, so a reused
            // holder reports the page it shows at that moment.
            page.setOnVideoEndListener { mediaEnded.value = holder.bindingAdapterPosition }
            if (autoPlay) page.play()
        }
    }
}
