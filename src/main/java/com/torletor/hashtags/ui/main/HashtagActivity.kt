/*
 * Shows the content page for one hashtag taken from the launch intent, with a pager of filter tabs
 * and actions to follow the hashtag, report it or open other tags. onCreate connects
 * HashtagViewModel LiveData to HashtagUiHolder, which draws the page and sends user clicks back
 * through onItemClick. Actions that need a login are kept in pendingAction and overflowPending and
 * settled in openLogin once the login result arrives. Page-open and page-close reports go to
 * SidManager in onResume and onBackPressed. The page id outlives recreation through
 * SavedStateHelper, which onCreate restores and onSaveInstanceState saves.
 */
package com.torletor.hashtags.ui.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.renlenex.analytics.EventParams
import com.renlenex.contentfilter.viewmodel.ContentFilterViewModel
import com.renlenex.imagereport.api.ReportingParams
import com.renlenex.imagereport.api.ReportingType
import com.renlenex.profile.dialogs.DisplayInfo
import com.renlenex.profile.dialogs.overflowmenu.OverFlowMenuHelper
import com.renlenex.profile.dialogs.overflowmenu.OverflowMenuType
import com.renlenex.profile.dialogs.overflowmenu.OverflowMenuViewModel
import com.renlenex.sidmanager.OriginalPage
import com.renlenex.sidmanager.SidManager
import com.renlenex.social.ClickAction
import com.renlenex.social.HashtagFilterType
import com.renlenex.social.viewmodel.SaveActionViewModel
import com.renlenex.studio.apiv3.model.Settings
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.torletor.hashtags.ui.hashtagreport.HashtagReportDialog
import com.renlenex.studio.base.BaseActivity
import garteto.callback.ComponentCallback
import garteto.coroutines.launchInLifecycle
import garteto.device.DeviceUtils
import garteto.events.PageEventsViewModel
import garteto.hashtag.ContentActionType
import garteto.hashtag.ContentPendingAction
import garteto.hashtag.FollowPendingAction
import garteto.hashtag.HashtagCardItem
import garteto.hashtag.HashtagInfo
import garteto.hashtag.PendingAction
import garteto.hashtaganalytics.HashtagCardAnalytics
import garteto.hashtagui.HashtagUiHolder
import garteto.login.LoginLauncher
import garteto.login.LoginResult
import garteto.login.LoginSuccessHandler
import garteto.reporting.ReportMiniAppNavigator
import garteto.reporting.ReportingConfigProvider
import garteto.savedstate.SavedStateHelper
import garteto.events.AnalyticsEvent
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import rensatix.tfarc.rotinom.load.R

/**
 * Implements ComponentCallback so that HashtagUiHolder can send card clicks, reloads, follows and
 * closes back to onItemClick.
 */
class HashtagActivity : BaseActivity(),
    ComponentCallback<HashtagCardItem> {

    lateinit var uiHolder: HashtagUiHolder

    private val savedStateHelper = SavedStateHelper()
    /**
     * Stored under the "pageId" key, so savedStateHelper.save writes it and
     * savedStateHelper.restore reads it back after recreation.
     */
    private var pageId: String by savedStateHelper.string("pageId", null)

    private val viewModel: HashtagViewModel by viewModel()

    /**
     * Read once when the activity is constructed; when it is false, only the ALL tab is built.
     */
    private val filteringEnabled = Settings.enableFilteringOnHashtag()
    /**
     * Each index matches a ViewPager page index, and onPageSelected looks up the tab by that
     * index. With filtering off, the array has one entry: (ALL, "filter_all").
     */
    private val filterTabs: Array<Pair<HashtagFilterType, String>> by lazy {
        val types = if (filteringEnabled) HashtagFilterType.values() else arrayOf(HashtagFilterType.ALL)
        types.map { it to filterTypeToSource(it) }.toTypedArray()
    }

    private val saveActionViewModel: SaveActionViewModel by viewModel()

    private val isReportingEnabled by lazy { false }

    private val overflowMenuViewModel: OverflowMenuViewModel by viewModel()

    private lateinit var overFlowMenuHelper: OverFlowMenuHelper

    private val loginLauncher: LoginLauncher by inject()

    private val reportingChecker: ReportingConfigProvider by inject()

    private val reportingLauncher: ReportMiniAppNavigator by inject()
    lateinit var hashtag: HashtagInfo

    var pendingAction: PendingAction? = null
    private var pageViewTracked: Boolean = false
    private var pageViewPending: Boolean = false
    private var overflowPending: Boolean = false

    var fromPhotoBrowser: Boolean = false
    /**
     * -1 means no drag is in progress; it holds SCROLL_STATE_DRAGGING only between the start of a
     * user drag and the next page selection.
     */
    private var scrollState = -1
    var analyticsSource = ""
    var analyticOrigin = ""

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // Only the start of a drag is recorded, so page changes made by code or a tab tap
            // leave filterSource unchanged and send no scroll_horizontal event.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                scrollState = state
                viewModel.filterSource = "swipe"
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Turns the tab position into its source string; for example, selecting the PHOTO tab
            // passes "filter_images".
            viewModel.onFilterSelected(analyticsSource, analyticOrigin, filterTypeToSource(filterTabs[position].first), fromPhotoBrowser)

            // A scroll-to-top is requested only when the list has items to scroll.
            if (uiHolder.itemCount > 0) {
                viewModel.scrollToTopEvent.value = true
            }
            // Only a swipe that started with a drag is reported as a horizontal carousel scroll.
            if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                uiHolder.analyticsTracker.track(
                    AnalyticsEvent(
                        "scroll_horizontal",
                        linkedMapOf<String, Any?>(
                            EventParam.CAROUSEL_TYPE.getValue() to "hashtag_filter",
                            EventParam.SOURCE.getValue() to SourceParam.HASHTAG_PAGE.getValue(),
                            EventParams.USER_TOUCHPOINTS.getValue() to
                                SidManager.userTouchpoints(SourceParam.HASHTAG_PAGE.getValue())
                        )
                    )
                )
                // Reset so that the next tab change made without a drag is not counted as a swipe.
                scrollState = -1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets and ChromeOS devices follow the sensor, phones stay in portrait
        requestedOrientation = if (DeviceUtils.isTablet(this) || packageManager?.hasSystemFeature("org.chromium.arc.device_management") == true) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContentView(R.layout.activity_hashtag)

        // A missing extra gives an empty tag, and the page is still built with it.
        val tag: String = intent.getStringExtra(KEY_TAG) ?: ""
        with(viewModel) {
            filterPageParams = ContentFilterViewModel.FilterPageParams(tag, SidManager.sessionId, analyticsSource, SidManager.originSessionId, SidManager.currentSource.getValue())
        }

        // The holder gets this activity twice, as the context and as the click callback, along
        // with the view model, so filterPageParams is already set when it is built.
        uiHolder = HashtagUiHolder(contentView, this, this, viewModel)

        // Restores pageId before onResume reads it for SidManager.
        savedStateHelper.restore(savedInstanceState)

        hashtag = HashtagInfo(tag)
        uiHolder.setupPager(filterTabs, tag, pageChangeListener)

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        // Forwards page events from an activity-scoped PageEventsViewModel to the holder.
        ViewModelProvider(this)[PageEventsViewModel::class.java].events.observe(this) { uiHolder.onPageEvent(it) }

        setSupportActionBar(uiHolder.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // For example, the tag "cats" gives the title "#cats".
            uiHolder.titleView?.text = java.lang.String.format("#%s", hashtag.name)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Data loading and the experiments run only on first creation; after recreation the same
        // Koin view model instance, with its state, is kept.
        if (savedInstanceState == null) {
            with(viewModel) {
                loadData(tag)
                runWeightExperiment()
                runPremiumContentExperiment()
            }
        }
        overFlowMenuHelper = OverFlowMenuHelper(
            supportFragmentManager,
            overflowMenuViewModel,
            this,
            OverflowMenuType.HASHTAG_PAGE
        )
        // The first callback clears overflowPending. The second runs the report flow in a
        // lifecycle coroutine, because reading the reporting config suspends.
        overFlowMenuHelper.setListeners(
            { overflowPending = false },
            {
                launchInLifecycle(this) {
                    // Guests are sent to login before they can report
                    if (viewModel.userState.user.id == -1L) {
                        openLogin()
                        return@launchInLifecycle
                    }
                    // The mini app path returns before the report dialog is shown, so
                    // overflowPending stays set on that path.
                    if (isReportingMiniAppEnabledForHashtag() && viewModel.userState.isLoggedIn()) {
                        val params = ReportingParams.HashtagParams(
                            ReportingType.HASHTAG.getValue(),
                            analyticOrigin,
                            analyticsSource,
                            viewModel.userState.user.id.toString(),
                            viewModel.userState.user.username,
                            hashtag.name
                        )
                        reportingLauncher.openReportMiniApp(this@HashtagActivity, params)
                        return@launchInLifecycle
                    }
                    // Used when the mini app is off for hashtags or the user is not logged in.
                    showReportDialog(hashtag.name)
                    overflowPending = false
                }
            }
        )
        with(viewModel) {
            hashtagData.observe(this@HashtagActivity) { uiHolder.bindHashtag(it) }

            relatedHashtags.observe(this@HashtagActivity) { uiHolder.bindRelatedHashtags(it) }

            followEvent.observe(this@HashtagActivity) { uiHolder.onFollowEvent(it) }

            errorEvent.observe(this@HashtagActivity) { uiHolder.onErrorEvent(it) }
        }

        saveActionViewModel.saveActionState().observe(this) { uiHolder.onSaveAction(it) }

        // The extras are read last in onCreate, after the observers and the pager are set up.
        intent?.extras?.run {
            fromPhotoBrowser = getBoolean("from_photo_browser", false)
            analyticsSource = getString("intent.extra.ANALYTICS_SOURCE") ?: ""
            analyticOrigin = getString("analytic-origin") ?: SidManager.currentSource.getValue()
        }
    }

    /**
     * Adds "source" to the given bundle and suspends in a lifecycle coroutine until the login
     * result arrives. The login source name comes from pendingAction; for example, a
     * ContentPendingAction of type LIKE_IMAGE gives "like", and no pending action gives "other".
     */
    fun openLogin(data: Bundle = Bundle()) {
        data.putString("source", SourceParam.HASHTAG_PAGE.getValue())
        launchInLifecycle(this) {
            val loginSource = when (val action = pendingAction) {
                is FollowPendingAction -> "follow"
                is ContentPendingAction -> when (action.type) {
                    ContentActionType.SAVE -> "save"
                    ContentActionType.LIKE_IMAGE -> "like"
                    ContentActionType.FOLLOW_TAG -> "follow"
                    else -> "other"
                }
                else -> "other"
            }
            val result = loginLauncher.openLogin(this@HashtagActivity, data, loginSource)
            // On success, a pending follow is run again; with no pending action, the report dialog
            // is shown only when the reporting, overflow and user-id checks all pass.
            if (result is LoginResult.LoggedIn) {
                (pendingAction as? FollowPendingAction)?.let {
                    // The follow is run again only when the pending follow has a target.
                    if (it.target != null) {
                        viewModel.handleHashtagFollow(hashtag)
                    }
                }
                if (pendingAction == null && isReportingEnabled && overflowPending && viewModel.userState.userId != -1L) {
                    LoginSuccessHandler.onLoginSuccess(this@HashtagActivity)
                    showReportDialog(hashtag.name)
                }
            } else {
                // After a failed or cancelled login, the overflow menu is shown again under the
                // matching reporting, overflow and guest checks.
                if (isReportingEnabled && overflowPending && viewModel.userState.userId == -1L) {
                    showOverflowMenu()
                }
            }
            // Cleared whatever the result, so a later login does not replay an old action.
            pendingAction = null
        }
    }

    /**
     * Suspends while the reporting config is fetched.
     */
    private suspend fun isReportingMiniAppEnabledForHashtag() = reportingChecker.getConfig().isHashtagEnabled()

    /**
     * The menu has a single item, the report entry, drawn with the report colour and icon.
     */
    fun showOverflowMenu() {
        val reportDisplayInfo = DisplayInfo(
            getString(R.string.profile_report),
            "",
            "",
            ContextCompat.getColor(this, R.color.hashtag_report_color),
            R.drawable.ic_hashtag_report,
            true
        )
        overFlowMenuHelper.showItems(listOf(reportDisplayInfo))
    }

    fun showReportDialog(hashtag: String) {
        // Removes any dialog already shown under the same tag, so only one report dialog exists.
        // Adding the transaction to the back stack lets Back dismiss it.
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag(REPORT_HASHTAG_DIALOG_TAG)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        val dialog = HashtagReportDialog(hashtag)
        dialog.show(ft, REPORT_HASHTAG_DIALOG_TAG)
    }

    /**
     * Java callers see this method as hashtagViewModel().
     */
    @JvmName("hashtagViewModel")
    fun getViewModel(): HashtagViewModel = viewModel

    override fun finish() {
        super.finish()
        // Set after super.finish() so that the closing scale animation replaces the default exit
        // transition.
        overridePendingTransition(0, R.anim.activity_close_scale)
    }

    override fun onBackPressed() {
        // SidManager is told the page closed only when verticalPagerIds is empty.
        if (verticalPagerIds.isEmpty()) {
            SidManager.onPageClosed()
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // Flushes polled views on pause; this pairs with startTracking in onResume.
        uiHolder.relevantViewTracker.recordAllPolledViews(false)
        super.onPause()
    }

    override fun onResume() {
        uiHolder.relevantViewTracker.startTracking(false)
        super.onResume()
        // While pageViewTracked is false, each resume reports the page as opened, using the
        // restored pageId.
        pageViewPending = !pageViewTracked
        if (!pageViewTracked) {
            SidManager.onPageOpened(OriginalPage.HASHTAG, pageId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes every value held by savedStateHelper, including pageId, into the outgoing bundle.
        savedStateHelper.save(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar up arrow acts like the system Back button, including the SidManager
            // close check.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onItemClick(o: HashtagCardItem?, i: Int, action: ClickAction, params: Array<out Any?>) {
        when (action) {
            ClickAction.ACTION_RELOAD -> viewModel.loadData(hashtag.name)
            ClickAction.ACTION_FOLLOW -> viewModel.handleHashtagFollow(hashtag)
            ClickAction.ACTION_TAG -> {
                // params[0] is the tapped tag id, and the optional params[1] is an array of
                // visible tags from which only strings are kept. For example, ["dogs",
                // arrayOf("dogs", 3, "cats")] gives the visible tags ["dogs", "cats"]. A call with
                // no params does nothing.
                if (params.isEmpty()) return
                (params[0] as? String)?.let { id ->
                    val elements: List<String> = if (params.size > 1) {
                        params[1].let { (it as? Array<*>)?.filterIsInstance<String>() } ?: emptyList()
                    } else {
                        emptyList()
                    }
                    val visibleTags = elements.toTypedArray()
                    uiHolder.analyticsTracker.track(
                        AnalyticsEvent(
                            "tags_widget_click",
                            linkedMapOf<String, Any?>(
                                EventParam.CLICK_ID.getValue() to id,
                                EventParam.ID.getValue() to id,
                                EventParam.WIDGET_NAME.getValue() to "tag_cloud",
                                EventParam.REFERRER.getValue() to SourceParam.HASHTAG_PAGE.getValue()
                            ).apply {
                                // VISIBLE_ITEMS is added only when at least one visible tag string
                                // is present.
                                if (visibleTags.isNotEmpty()) put(EventParam.VISIBLE_ITEMS.getValue(), JSONArray(visibleTags))
                            }
                        )
                    )

                    // A card action event is sent only when a card item came with the click, and
                    // it carries the card position i.
                    o?.run {
                        val cardParams = linkedMapOf<String, Any?>(
                            EventParam.ID.getValue() to "",
                            EventParam.SOURCE.getValue() to SourceParam.HASHTAG_PAGE.getValue(),
                            EventParam.CARD_POSITION.getValue() to i,
                            EventParam.ACTION.getValue() to "tag_click"
                        )
                        HashtagCardAnalytics.paramsDecorator.appendParams(null, cardParams)
                        uiHolder.analyticsTracker.track(AnalyticsEvent("card_action", cardParams))
                    }

                    // Opens a new instance of this activity for the tapped tag, with the hashtag
                    // page as its analytics source.
                    startActivity(Intent(this@HashtagActivity, HashtagActivity::class.java).putExtra(KEY_TAG, id).putExtra("intent.extra.ANALYTICS_SOURCE", SourceParam.HASHTAG_PAGE.getValue()))
                }
            }
            ClickAction.ACTION_OVERFLOW -> {
                showOverflowMenu()
                // Set after the menu is shown, so a failed guest login can open the menu again and
                // the dismiss callback can clear the flag.
                overflowPending = true
            }
            ClickAction.ACTION_CLOSE -> onBackPressed()
            else -> {
            }
        }
    }

    /**
     * Covers all four filter types, so adding a new type to HashtagFilterType makes this when stop
     * compiling until it is handled.
     */
    private fun filterTypeToSource(tab: HashtagFilterType) = when (tab) {
        HashtagFilterType.STICKER -> "filter_stickers"
        HashtagFilterType.HISTORY -> "filter_replays"
        HashtagFilterType.PHOTO -> "filter_images"
        HashtagFilterType.ALL -> "filter_all"
    }

    private fun isHashtagSource(source: String?): Boolean =
        source == SourceParam.HASHTAG_RECENT.getValue() ||
            source == SourceParam.HASHTAG_POPULAR.getValue() ||
            source == SourceParam.HASHTAG_PAGE.getValue()

    companion object {
        // The intent extra key that carries the hashtag name, both into this activity and into the
        // new instance opened from a tag click.
        private const val KEY_TAG = "key.tag"
        // The fragment tag used to find and replace an open report dialog.
        private const val REPORT_HASHTAG_DIALOG_TAG = "report_hashtag_dialog_tag"
    }
}
