package com.renlenex.challenge.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.image.ImageItem
import com.renlenex.imageloader.loadImage
import com.renlenex.studio.R
import com.renlenex.user.model.ViewerUser
import garteto.bubble.BubbleDataHandler
import garteto.challenge.ChallengeItem
import garteto.executors.TaskExecutors
import garteto.shop.BackgroundTaskCallable
import garteto.user.UserInfoProvider

/**
 * A challenge page's rows: the header (description and rules), the owner (a tap reloads the page), the user's own
 * submissions (a tap remixes), then the grid of submissions, each a [ChallengeItem] of type 2 (photo) or 7 (sticker).
 */
class ChallengeAdapter(val items: MutableList<Any> = mutableListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context? = null
    private var onReload: () -> Unit = {}
    var countryCode: String? = null
    var userInfoProvider: UserInfoProvider? = null

    constructor(context: Context?, countryCode: String?, isOwnerVerified: Boolean, userInfoProvider: UserInfoProvider?, onReload: () -> Unit) : this() {
        this.context = context
        this.countryCode = countryCode
        this.isOwnerVerified = isOwnerVerified
        this.userInfoProvider = userInfoProvider
        this.onReload = onReload
        // Only this constructor adds the fixed rows: 0 header, 1 owner, 2 the user's own;
        // setFirstLoad and setMyPhotos rely on those positions.
        items.addAll(listOf(ChallengeItem("header"), ChallengeItem("owner").apply { type = 1 }, ChallengeItem("mine").apply { type = 3 }))
    }

    /** What the header row shows. */
    class Header {
        var description: String? = null
        var rules: String? = null
        var owner: ViewerUser? = null
        var minDescription: String? = null
        var myPhotosCount = 0
        var submissionsCount = 0
    }

    /** Told when the header rows are shown; it has nothing to do by default. */
    interface HeaderTrackerCallback

    val header = Header()
    var historyItem: ImageItem? = null
    var isOwnerVerified = false
    var itemClickListener: (() -> Unit)? = null
    var headerTrackerCallback: HeaderTrackerCallback? = null
    var bubbleDataHandler: BubbleDataHandler? = null

    /** The images of the photo and sticker submissions, picked in the background. */
    fun imageItems(): Task<Any?> = Tasks.call(TaskExecutors.BACKGROUND, BackgroundTaskCallable(this, 7))

    /** False until the challenge has come from the server: the owner row offers a reload until then. */
    var isLoaded = false
        private set

    fun setFirstLoad() {
        isLoaded = true
        notifyItemChanged(1)
    }

    /** The user's own submissions: the first is the one that a remix starts from. */
    fun setMyPhotos(photos: List<ImageItem>, header: Header?) {
        // Null when the list is empty, which leaves the row without a click listener.
        historyItem = photos.firstOrNull()
        // The row shows this.header's count, so only passing header updates it.
        header?.myPhotosCount = photos.size
        notifyItemChanged(2)
    }

    /** Shows [submissions] in the grid, in place of those shown so far; [count] is how many the challenge has. */
    fun showSubmissions(submissions: List<ImageItem>?, count: Int) {
        header.submissionsCount = count
        // Every item must be a ChallengeItem or the cast throws; the fixed rows stay.
        items.removeAll { (it as ChallengeItem).type == 2 || it.type == 7 }
        addSubmissions(submissions.orEmpty())
        notifyDataSetChanged()
    }

    /** Adds [submissions], a further page, below those shown. */
    fun addSubmissions(submissions: List<ImageItem>) = submissions.forEach { image ->
        items.add(ChallengeItem(image.getId().toString()).apply {
            // addSubmissions does not notify, so a caller other than showSubmissions must.
            type = if (image.isSticker) 7 else 2
            imageItem = image
        })
    }

    /** A submission's image as loaded again by its id (ResultDispatcher 9): the submission shows it. */
    fun onImageLoaded(image: ImageItem?) {
        image ?: return
        // Every row with the same image id gets the new image, not only the first.
        items.filter { (it as ChallengeItem).imageItem?.imageId() == image.imageId() }.forEach { (it as ChallengeItem).imageItem = image }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = (items[position] as ChallengeItem).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 2 and 7 get image cells of fixed height; every other type gets a text row.
        val view = if (viewType == 2 || viewType == 7) {
            ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = ViewGroup.LayoutParams(-1, resources.getDimensionPixelSize(R.dimen.challenge_cell_height))
            }
        } else {
            TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -2) }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as ChallengeItem
        val view = holder.itemView
        if (view is ImageView) {
            view.loadImage(item.imageItem?.getUrl())
            return
        }
        val text = view as TextView
        val resources = text.resources
        when (item.type) {
            0 -> {
                // minDescription stands in for a missing description, and listOfNotNull drops
                // absent parts: with no description or rules but minDescription "A", the text is
                // "A", a blank line, then the count.
                text.text = listOfNotNull(header.description ?: header.minDescription, header.rules, resources.getString(R.string.challenge_submissions, header.submissionsCount)).joinToString("\n\n")
                text.setOnClickListener { bubbleDataHandler?.onBubbleClicked() }
            }
            1 -> {
                // Before setFirstLoad it offers a reload, then "@username", with a check mark when
                // verified, or empty without an owner; a tap always reloads.
                text.text = if (!isLoaded) resources.getString(R.string.challenge_reload)
                else header.owner?.let { "@" + it.username + if (isOwnerVerified) " ✓" else "" }.orEmpty()
                text.setOnClickListener { onReload() }
            }
            else -> {
                text.text = resources.getString(R.string.challenge_my_submissions, header.myPhotosCount)
                // Set on every bind, so a reused holder loses an old listener when there is no
                // history item.
                text.setOnClickListener(if (historyItem == null) null else View.OnClickListener { itemClickListener?.invoke() })
            }
        }
    }
}
