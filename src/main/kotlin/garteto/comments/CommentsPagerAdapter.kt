package garteto.comments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renlenex.image.ImageItem
import com.renlenex.studio.renlenex.profile.activity.CommentsFragment
import garteto.tags.TagProvider

/**
 * The comments screen's pages, one per tab name: each page gets the image, where the screen was opened from and its
 * session; the comments page also the comment to show on top and whether to open with the keyboard.
 */
class CommentsPagerAdapter(
    activity: FragmentActivity,
    private val tabs: List<String>,
    private val selectedCommentId: String?,
    onCount: (Pair<String, Int>) -> Unit,
    tagProvider: TagProvider,
) : FragmentStateAdapter(activity) {
    /**
     * These are read when each page is created, so set them before the pager builds its pages.
     */
    var image: ImageItem? = null
    var source: String? = null
    var sid: String? = null
    var isFromMyProfile = false
    var isFromMyCollageProfile = false
    var startCommentsOpenedWithKeyboard = false

    /**
     * One page per tab name, in the order given.
     */
    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment = CommentsFragment().apply {
        // Only the tab named "comments" gets the top comment and the keyboard flag; other tabs get
        // null and false.
        val comments = tabs[position] == "comments"
        arguments = bundleOf(
            "tab" to tabs[position], "image" to image, "source" to source, "sid" to sid,
            "is_from_my_profile" to isFromMyProfile, "is_from_my_collage_profile" to isFromMyCollageProfile,
            "top_comment_id" to selectedCommentId.takeIf { comments },
            "key_open_with_keyboard" to (comments && startCommentsOpenedWithKeyboard),
        )
    }
}
