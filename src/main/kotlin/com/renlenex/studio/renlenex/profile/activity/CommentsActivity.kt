package com.renlenex.studio.renlenex.profile.activity

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.renlenex.image.ImageItem
import com.renlenex.studio.R
import garteto.comments.CommentsPagerAdapter
import garteto.commentevents.CommentEvent
import garteto.dialog.ProgressDialog
import kotlinx.coroutines.flow.MutableSharedFlow

/** The comments of an image: what the comment box does goes to its [events]. */
class CommentsFragment : Fragment() {
    /**
     * Events sent with no collector are dropped, as nothing is replayed. Up to 16 wait for a slow
     * collector.
     */
    private val events = MutableSharedFlow<CommentEvent>(extraBufferCapacity = 16)

    fun events(): MutableSharedFlow<CommentEvent> = events
}

/** The comments screen: once its image is loaded (ResultDispatcher 13) it pages the image's likes, comments and collections. */
class CommentsActivity : AppCompatActivity() {
    val progressDialog by lazy { ProgressDialog(this) }
    var openWithKeyboard = false
    var isFromPhotoBrowser = false
    var isFromCollageProfile = false
    var openSource: String? = null
    /**
     * Set while the screen picks a tab itself, so the tab listener doesn't report that pick.
     */
    var isTabSelectedProgrammatically = false
    lateinit var viewPager: ViewPager2
    lateinit var pagerAdapter: CommentsPagerAdapter
    lateinit var likesAmountView: TextView
    lateinit var commentsAmountView: TextView
    lateinit var collectionsAmountView: TextView
    /**
     * Counts by tab name. A tab not yet counted shows empty text.
     */
    private val tabCounts = mutableMapOf<String, Int>()

    val tabLayout: TabLayout get() = findViewById(R.id.comments_tabs)

    /** The pages, as the opener names them, else likes, comments and collections. */
    val tabNames: List<String> get() = intent.getStringArrayListExtra("tabs") ?: listOf("likes", "comments", "collections")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comments_activity)
    }

    fun findCommentsFragment(): CommentsFragment? =
        supportFragmentManager.fragments.filterIsInstance<CommentsFragment>().firstOrNull()

    /**
     * -1 when the name isn't among the tabs.
     */
    fun getTabIndex(name: String?) = tabNames.indexOf(name)

    /** The image couldn't be loaded: the screen says so and closes. */
    fun handleLoadedImage(item: ImageItem?) {
        // Only a missing image ends the screen. A loaded one changes nothing here.
        if (item != null) return
        Toast.makeText(this, R.string.gen_error, Toast.LENGTH_SHORT).show()
        finish()
    }

    /** A page counted its items: its tab shows the count. */
    fun onTabCount(tab: String, count: Int) {
        tabCounts[tab] = count
        refreshTabs()
    }

    fun refreshTabs() {
        // Views not yet set are skipped. Counts that come early stay in tabCounts and show on a
        // later refresh.
        if (::likesAmountView.isInitialized) likesAmountView.text = tabCounts["likes"]?.toString().orEmpty()
        if (::commentsAmountView.isInitialized) commentsAmountView.text = tabCounts["comments"]?.toString().orEmpty()
        if (::collectionsAmountView.isInitialized) collectionsAmountView.text = tabCounts["collections"]?.toString().orEmpty()
    }

    /** Opened to write a comment: the comments page comes first. */
    fun onTabsReady() {
        // With no comments tab the index is -1, getTabAt gives null, and no tab is picked.
        if (openWithKeyboard) tabLayout.getTabAt(getTabIndex("comments"))?.select()
    }
}
