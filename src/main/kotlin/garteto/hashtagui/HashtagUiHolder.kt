/*
 * Finds the hashtag page's views once, at construction, and wires the header list, overflow and
 * error clicks in init. Activity code then pushes data in through the bind and on-event methods
 * and setLoading. User actions go back out through callback.onItemClick with a ClickAction:
 * OVERFLOW, RELOAD, TAG or FOLLOW, with the header card or tag data where one applies.
 */
package garteto.hashtagui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.renlenex.image.ImageItem
import com.renlenex.social.ClickAction
import com.renlenex.social.HashtagFilterType
import com.renlenex.social.ResponseStatus
import com.renlenex.studio.R
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.torletor.hashtags.analytics.main.PhotoItemViewTracker
import com.torletor.hashtags.ui.main.HashtagActivity
import com.torletor.hashtags.ui.main.HashtagFragment
import com.torletor.hashtags.ui.main.HashtagResponseHandler
import com.torletor.hashtags.ui.main.HashtagViewModel
import garteto.callback.ComponentCallback
import garteto.events.AnalyticsEvent
import garteto.events.PageEvent
import garteto.hashtag.HashtagCardItem
import garteto.hashtag.HashtagInfo
import garteto.social.Card
import garteto.social.HashtagEvent
import garteto.social.HashtagItem
import garteto.social.HashtagStatusEvent

/** The views of a hashtag page (layout activity_hashtag): toolbar, header card, related tags and the filter tabs. */
class HashtagUiHolder(
    contentView: View,
    private val activity: HashtagActivity,
    private val callback: ComponentCallback<HashtagCardItem>,
    private val viewModel: HashtagViewModel
) {
    val toolbar: Toolbar = contentView.findViewById(R.id.hashtag_toolbar)
    /**
     * May be null; onSuccessLoad only touches it through a safe call.
     */
    val titleView: TextView? = contentView.findViewById(R.id.hashtag_title)
    val analyticsTracker: AnalyticUtils = AnalyticUtils.getInstance()
    /**
     * Each batch of shown ids becomes one card_view event, e.g. ids 3 and 7 give a card id of
     * "3,7", plus the given source.
     */
    val relevantViewTracker = PhotoItemViewTracker(activity, { ids, source, _ ->
        analyticsTracker.track(AnalyticsEvent("card_view", linkedMapOf(EventParam.CARD_ID.value to ids.joinToString(","), EventParam.SOURCE.value to source)))
    }, SourceParam.HASHTAG_PAGE.value, false)

    /** The number of images that the last loaded filter tab shows. */
    var itemCount: Int = 0
        /**
         * Only onPageEvent writes it.
         */
        private set

    private val loading: View = contentView.findViewById(R.id.hashtag_loading)
    private val error: TextView = contentView.findViewById(R.id.hashtag_error)
    private val related: HorizontalScrollView = contentView.findViewById(R.id.hashtag_related)
    private val relatedTags: LinearLayout = contentView.findViewById(R.id.hashtag_related_tags)
    private val pager: ViewPager = contentView.findViewById(R.id.hashtag_pager)
    private val infoAdapter = InfoAdapter()

    /**
     * Runs after the properties above, so infoAdapter already exists when it is attached here.
     */
    init {
        contentView.findViewById<RecyclerView>(R.id.hashtag_info).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = infoAdapter
        }
        contentView.findViewById<View>(R.id.hashtag_overflow).setOnClickListener {
            callback.onItemClick(null, 0, ClickAction.ACTION_OVERFLOW, emptyArray())
        }
        error.setOnClickListener {
            // Hidden before reloading; it reappears only if onErrorEvent gets a throwable again.
            error.isVisible = false
            callback.onItemClick(null, 0, ClickAction.ACTION_RELOAD, emptyArray())
        }
    }

    /** One page per filter tab, in [tabs] order, each showing [tag]'s images. */
    fun setupPager(tabs: Array<Pair<HashtagFilterType, String>>, tag: String, listener: ViewPager.OnPageChangeListener) {
        // Titles are indexed by filter ordinal, so the array must list a title for every filter in
        // HashtagFilterType order.
        val titles = activity.resources.getStringArray(R.array.hashtag_filter_titles)
        // Only the shown page's fragment is resumed; the others stay started.
        pager.adapter = object : FragmentStatePagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size
            override fun getItem(position: Int) = HashtagFragment.newInstance(tag, tabs[position].first)
            override fun getPageTitle(position: Int) = titles[tabs[position].first.ordinal]
        }
        // Listeners accumulate, so each call to setupPager adds another.
        pager.addOnPageChangeListener(listener)
    }

    fun getInfoAdapter(): ListAdapter<Card, *> = infoAdapter

    fun bindHashtag(cards: List<Card>) {
        infoAdapter.submitList(cards)
        // Each HashtagItem is reported as shown on every call.
        cards.filterIsInstance<HashtagItem>().forEach { relevantViewTracker.onItemShown(it.id) }
    }

    fun bindRelatedHashtags(tags: List<String>) {
        // Clearing first makes each call replace the chips rather than add to them.
        relatedTags.removeAllViews()
        tags.forEach { tag ->
            relatedTags.addView(TextView(activity).apply {
                text = activity.getString(R.string.hashtag_tag, tag)
                setPadding(24, 16, 24, 16)
                setOnClickListener {
                    // The header card goes with the click only when the first card is a
                    // HashtagCardItem; otherwise null is sent.
                    val header = infoAdapter.currentList.firstOrNull() as? HashtagCardItem
                    // The extras are the tapped tag, then all the shown tags.
                    callback.onItemClick(header, 0, ClickAction.ACTION_TAG, arrayOf(tag, tags.toTypedArray()))
                }
            })
        }
        // The row is hidden when there are no tags.
        related.isVisible = tags.isNotEmpty()
    }

    /** Follow requests: the response handler acts on them; the loading mark ends with any answer. */
    fun onFollowEvent(event: HashtagEvent?) {
        // Anything but a LOADING status, including null or a non-status event, clears the loading
        // mark.
        if ((event as? HashtagStatusEvent)?.status != ResponseStatus.LOADING) setLoading(false)
        HashtagResponseHandler(activity).onChanged(event)
    }

    fun onErrorEvent(throwable: Throwable?) {
        // A null throwable hides the error view.
        error.isVisible = throwable != null
    }

    fun onSaveAction(item: ImageItem?) {
        if (item != null) Toast.makeText(activity, R.string.hashtag_saved, Toast.LENGTH_SHORT).show()
    }

    fun onPageEvent(event: PageEvent) {
        itemCount = event.itemCount
    }

    fun setLoading(isLoading: Boolean) {
        loading.isVisible = isLoading
    }

    fun onSuccessLoad(hashtag: HashtagInfo) {
        setLoading(false)
        // Selected state mirrors whether the tag is followed.
        titleView?.isSelected = hashtag.isFollow
    }

    /** The header card: followers and images of the tag, and the follow button. */
    private inner class InfoAdapter : ListAdapter<Card, InfoAdapter.Holder>(object : DiffUtil.ItemCallback<Card>() {
        /**
         * Cards that are not HashtagItem have a null id, so any two of them count as the same
         * item.
         */
        override fun areItemsTheSame(oldItem: Card, newItem: Card) = (oldItem as? HashtagItem)?.id == (newItem as? HashtagItem)?.id
        override fun areContentsTheSame(oldItem: Card, newItem: Card) = oldItem == newItem
    }) {
        inner class Holder(val row: LinearLayout, val counts: TextView, val follow: Button) : RecyclerView.ViewHolder(row)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * Zero width with weight 1 lets the counts take all the space the button leaves.
             */
            val counts = TextView(parent.context).apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) }
            val follow = Button(parent.context).apply { id = R.id.hashtag_follow }
            val row = LinearLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(32, 16, 32, 16)
                addView(counts)
                addView(follow)
            }
            return Holder(row, counts, follow)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Cards that are not HashtagItem leave the holder's views unchanged.
            val item = getItem(position) as? HashtagItem ?: return
            holder.counts.text = activity.getString(R.string.hashtag_counts, item.followersCount, item.itemsCount)
            holder.follow.setText(if (item.isFollow) R.string.hashtag_following else R.string.hashtag_follow)
            // The position is fixed at bind time and is sent with the follow click.
            holder.follow.setOnClickListener { callback.onItemClick(item, position, ClickAction.ACTION_FOLLOW, emptyArray()) }
        }
    }
}
