/*
 * Shows one challenge: a collapsing app bar with cover, title, prize and time left above a grid of
 * submissions held by a ChallengeAdapter. loadChallenge enqueues challenge requests whose
 * ChallengeInfoCallback calls bindChallenge, filters the first page of submissions on a background
 * executor and hands them to showSubmissions. When scrolling asks for more,
 * ChallengeScrollListener calls loadNextPage, and its ChallengeSubmissionsCallback appends the
 * next page. Both callbacks hold the fragment only through weak references, write into the shared
 * SubmissionsCache through cacheSubmissions, and set ChallengeApiProvider.isFirstLaunch back to
 * true after loadChallenge clears it. onCreate must run before onViewCreated, and adapter,
 * headerData and scrollListener exist only after onViewCreated, because later code dereferences
 * them with !!.
 */
package garteto.challenge

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.Transition
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.renlenex.challenge.ChallengeViewModel
import com.renlenex.challenge.adapter.ChallengeAdapter
import com.renlenex.challenge.Submission
import com.renlenex.image.ImageItem
import com.renlenex.imageloader.DefaultImageLoader
import com.renlenex.imageloader.ImageLoader
import com.renlenex.imageloader.request.ImageRequest
import com.renlenex.localnotification.NotifierActions
import com.renlenex.logger.PALog
import com.renlenex.sharesheet.api.ShareTarget
import com.renlenex.sharesheet.api.ShareTargetData
import com.renlenex.social.viewmodel.SaveActionViewModel
import com.renlenex.studio.apiv3.model.Challenge
import com.renlenex.studio.apiv3.model.ChallengeData
import com.renlenex.studio.apiv3.model.ChallengeItems
import com.renlenex.studio.apiv3.model.ChallengeSubmissionsResponse
import com.renlenex.studio.apiv3.model.ResponseModel
import com.renlenex.studio.apiv3.model.card.Card
import com.renlenex.studio.apiv3.model.item.ImageUrlBuildUseCase
import com.renlenex.studio.apiv3.model.item.ImageUrlBuildUseCaseProvider
import com.renlenex.studio.apiv3.model.item.PhotoSizeType
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.common.source.ResourceSourceContainer
import com.renlenex.studio.renlenex.profile.listener.AppBarStateChangeListener
import com.renlenex.studio.useraction.data.InnerRemixProps
import java.lang.ref.WeakReference
import garteto.analytics.AnalyticsService
import garteto.api.ChallengeApiProvider
import garteto.bubble.BubbleDataHandler
import garteto.challengecache.EventLiveData
import garteto.challengecache.SubmissionsCache
import garteto.challengedetail.ChallengeItemsRepository
import garteto.common.ActivityLauncher
import garteto.common.TextSpanHelper
import garteto.decoration.GridSpacingDecoration
import garteto.device.DeviceUtils
import garteto.di.ServiceLocator
import garteto.dialog.ProgressDialog
import garteto.editor.EditorActionViewModel
import garteto.events.AnalyticsEvents
import garteto.executors.TaskExecutors
import garteto.filter.SubmissionFilter
import garteto.images.ImageLoaderProvider
import garteto.localization.LocaleUtils
import garteto.location.LocationInfo
import garteto.network.NetworkUtils
import garteto.notifier.PhotoDeletedObserver
import garteto.challenge.ChallengeScrollListener
import garteto.remix.RemixUseCase
import garteto.remixsource.RemixProvider
import garteto.replay.ReplayUseCase
import garteto.replaydata.ReplayRepository
import garteto.replaydata.ReplayRequest
import garteto.share.ShareService
import garteto.submissions.SubmissionsFilterTask
import garteto.tracker.ChallengeTracker
import garteto.tracking.RecyclerSupport
import garteto.usecase.CommonUseCase
import garteto.user.UserInfoProvider
import garteto.util.DialogUtils
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.compat.ViewModelCompat
import org.koin.core.parameter.parametersOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class ChallengeDetailsFragment :
    BaseChallengeFragment(),
    ChallengeScrollListener.Callback {
    var coverImageView: SimpleDraweeView? = null
    var replayBadge: View? = null
    /**
     * Holds the "path" extra from a successful result for request code 171 in onActivityResult.
     */
    var filePath: String? = null
    var scrollTracker: RecyclerSupport? = null
    var appBarLayout: AppBarLayout? = null
    /**
     * Created in onCreate with this fragment as its parameter; runs the remix and replay use cases
     * and sharing, and its actionEvent and remixResult dismiss the progress dialog.
     */
    var viewModel: ChallengeViewModelImpl? = null
    var challengeViewModel: ChallengeViewModel? = null
    /**
     * Registered with observeForever in onCreate, so it must be removed in onDestroy; it only
     * dismisses the progress dialog.
     */
    var appBarListener: Observer<Any?>? = null
    /**
     * Its loading flag is set by loadNextPage and cleared by a successful page response;
     * onHistoryItemClicked clears its pendingHistoryItem.
     */
    var scrollListener: ChallengeScrollListener? = null
    /**
     * Pixel height of the theme's actionBarSize, resolved in onViewCreated; the app bar offset
     * listener fades the titles over this many pixels.
     */
    var toolbarHeight = 0
    /**
     * Its seenIds set is passed to every SubmissionsFilterTask and is cleared only when a full
     * challenge response arrives, so it spans all pages of one load.
     */
    var seenSubmissions: SubmissionFilter? = null
    var loadingView: View? = null
    var selectedImage: ImageItem? = null
    var challengeTracker: ChallengeTracker? = null
    var analyticsService: AnalyticsService? = null
    var userInfoProvider: UserInfoProvider? = null
    var shareService: ShareService? = null
    /**
     * Null means there is no further page; loadNextPage returns at once in that case.
     */
    var nextPageUrl: String? = null
    var challengeId: String? = null
    var challengeName: String? = null
    var hasMoreSubmissions = false
    var recyclerView: RecyclerView? = null
    var adapter: ChallengeAdapter? = null
    /**
     * The adapter's own header object, captured in onViewCreated; bindChallenge writes into it and
     * then refreshes row 0.
     */
    var headerData: ChallengeAdapter.Header? = null
    var progressDialog: ProgressDialog? = null

    // top part
    var titleTextView: TextView? = null
    var backButton: ImageView? = null
    var shareButton: ImageView? = null
    var timeLeftView: TextView? = null
    var toolbarTitleOverlay: View? = null
    var tutorialButton: View? = null
    var hasTutorial = false
    /**
     * Builds the cover URL at PhotoSizeType.TWO_THIRD_WIDTH in bindChallenge.
     */
    val imageUrlBuilder: ImageUrlBuildUseCase? =
        ImageUrlBuildUseCaseProvider.getProvider().getUseCase()
    /**
     * Stays -1 until onPageSelected or the RecyclerSupport tracker from showSubmissions reports a
     * position.
     */
    var selectedPosition = -1
    /**
     * The lambda makes a blocking Retrofit execute() call with the flag set to true and returns an
     * empty list when any link of the response chain is null.
     */
    val repository = ChallengeItemsRepository {
        ChallengeApiProvider.getInstance().api.getChallenge(challengeId, true).execute().body()?.getResponse()?.getAllSubmissions()?.getItems().orEmpty()
    }

    /**
     * Records the page and then reloads. With false, only the second request is sent, unless the
     * arguments carry the from-cache flag.
     */
    override fun onPageSelected(position: Int) {
        selectedPosition = position
        loadChallenge(false)
    }

    /**
     * The history card is at position 2 with a header and at 1 without one; clicks on any other
     * position are ignored. A matching click is tracked as a "history" card click and clears the
     * listener's pending history item.
     */
    override fun onHistoryItemClicked(position: Int) {
        val adapter: ChallengeAdapter = adapter!!
        // the history card follows the header row when there is one
        if (position == (if (adapter.header != null) 1 else 0) + 1) {
            val card: Card = Card.createInfinitePhotoCardFromImageitem(adapter.historyItem)
            card.cardSource = SourceParam.CHALLENGE_DETAILS_VIEW.getValue()
            AnalyticUtils.getInstance().track(AnalyticsEvents.CardClickEvent(card, "history", false))
            scrollListener!!.pendingHistoryItem = null
        }
    }

    /**
     * Returns early if the activity is gone or finishing, or shows the no-network message when
     * offline. The progress dialog shown here is dismissed by the observers attached in onCreate
     * and onViewCreated. userId is null when the adapter has no history item. challenge must
     * already be bound.
     */
    override fun onRemixClicked() {
        val activity: Activity? = activity
        if (activity == null || activity.isFinishing) {
            return
        }
        if (!NetworkUtils.isConnected(activity)) {
            ActivityLauncher.showNoNetworkMessage(activity)
            return
        }
        progressDialog?.show()
        val viewModel: ChallengeViewModelImpl = this.viewModel!!
        val sourceParam: String? = SourceParam.CHALLENGES.getValue()
        val innerRemixProps = InnerRemixProps(sourceParam)
        val internalPath: String = requireActivity().filesDir.absolutePath
        val itemIDToRemix: Long = challenge!!.getItemIDToRemix()
        val selectedItem: ImageItem? = adapter!!.historyItem
        val userId: Long? = if (selectedItem != null) selectedItem.getUser().id else null
        val availability = CommonUseCase.RemixParams(internalPath, itemIDToRemix, userId)
        viewModel.load(RemixUseCase(innerRemixProps, availability))
    }

    /**
     * The activity and fragment are held weakly by the callback, so a response that arrives after
     * they are gone is dropped. One callback serves both requests, and each response is bound in
     * the order it arrives.
     */
    fun loadChallenge(forceLoadAllSubmissions: Boolean) {
        val activityRef: Activity? = this.activity
        val callback = ChallengeInfoCallback()
        callback.activityRef = WeakReference<Activity?>(activityRef)
        callback.fragmentRef = WeakReference<ChallengeDetailsFragment>(this)

        val byCallChallengeInfo =
            arguments != null && requireArguments().getBoolean(
                "intent.extra.CHALLENGE.from.cache",
                false
            )
        // The request with the flag set to true goes out only when forced, as on first view
        // creation without cached submissions, or when the arguments' from-cache flag is set. The
        // request with false is always sent.
        if (forceLoadAllSubmissions || byCallChallengeInfo) {
            ChallengeApiProvider.getInstance().api.getChallenge(challengeId, true)
                .enqueue(callback)
        }
        // Cleared before the request goes out; every success and failure path of both callbacks
        // sets it back to true.
        ChallengeApiProvider.isFirstLaunch = false
        ChallengeApiProvider.getInstance().api.getChallenge(challengeId, false)
            .enqueue(callback)
    }

    /** Asks for the page of submissions that the last page named, if it named one. */
    fun loadNextPage() {
        val url = nextPageUrl ?: return
        // Setting loading marks the request as in flight; only the success path of
        // ChallengeSubmissionsCallback clears it.
        scrollListener?.loading = true
        loadingView?.setVisibility(View.VISIBLE)
        val callback = ChallengeSubmissionsCallback()
        callback.adapterRef = WeakReference(adapter)
        callback.fragmentRef = WeakReference(this)
        ChallengeApiProvider.getInstance().api.getSubmissions(url).enqueue(callback)
    }

    /**
     * Returns at once on null. A challenge in state "accepting" is stored as "active". Both the
     * arguments path (isFromServer true) and ChallengeInfoCallback (false) call this.
     */
    fun bindChallenge(challenge: Challenge?, isFromServer: Boolean, forceRecreate: Boolean) {
        if (challenge == null) {
            return
        }
        if ("accepting" == challenge.getState()) {
            challenge.setState("active")
        }
        // Only the first bind, or one forced by a restored instance, adds the spacing decoration.
        // Sticker challenges also get 12dp of left and right padding, so later binds add nothing
        // more.
        if (this.challenge == null || forceRecreate) {
            val isStickerChallenge = Challenge.Type.STICKER == challenge.getType()
            val itemDecoration = GridSpacingDecoration(isStickerChallenge)
            recyclerView?.addItemDecoration(itemDecoration)
            val dpPadding: Int = DeviceUtils.dpToPx(12f)
            if (isStickerChallenge) recyclerView?.setPadding(
                dpPadding,
                0,
                dpPadding,
                0
            )
        }
        this.challenge = challenge
        // The owner row is position 1 with a header and 0 without one; the owner id is sent as the
        // change payload.
        if (challenge.getOwner() != null) {
            val adapter: ChallengeAdapter = adapter!!
            adapter.notifyItemChanged(
                if (adapter.header != null) 1 else 0,
                this.challenge!!.getOwner()!!.id
            )
            adapter.isOwnerVerified =
                TextSpanHelper.verifiedUsernames.contains(challenge.getOwner()!!.username)
        }
        // For replay challenges whose item ID to remix is positive, a ReplayUseCase is loaded. The
        // context is held weakly and is null when the fragment has no context.
        if (this.challenge?.getType() === Challenge.Type.REPLAY && this.challenge!!.getItemIDToRemix() > 0) {
            val viewModel: ChallengeViewModelImpl = this.viewModel!!
            val useCase = ReplayUseCase(
                ReplayRepository(),
                ReplayRequest.Params(
                    challenge.getItemIDToRemix(),
                    context?.let { WeakReference(it.applicationContext) }
                )
            )
            viewModel.load(useCase)
        }
        // The id and name from the bound challenge replace any values taken from the arguments.
        // The description, rules, owner and short description are copied into the header row.
        challengeId = challenge.getId()
        challengeName = challenge.getName()
        headerData!!.description = challenge.getDesc()
        headerData!!.rules = challenge.getRules()
        headerData!!.owner = challenge.getOwner()
        headerData!!.minDescription = challenge.getMinDesc()
        adapter?.notifyItemChanged(0)
        // View work stops here without a view. Only binds with isFromServer set fill the title,
        // prize, time, cover and tutorial views. ChallengeInfoCallback passes false, so those
        // views reflect the challenge given in the arguments.
        if (view == null) return
        if (isFromServer && view != null && activity != null) {
            val title: TextView? = view?.findViewById<TextView?>(2131363120)
            val toolbar: CollapsingToolbarLayout? =
                view?.findViewById<CollapsingToolbarLayout?>(2131363246)
            // An empty display name leaves the existing titles as they are. The collapsing
            // toolbar's own title is disabled, so only the two text views show it.
            if (!TextUtils.isEmpty(this.challenge?.getDisplayName())) {
                titleTextView?.setText(this.challenge?.getDisplayName())
                title?.setText(this.challenge?.getDisplayName())
                toolbar?.setTitle(this.challenge?.getDisplayName())
                toolbar?.setTitleEnabled(false)
            }
            replayBadge?.setVisibility(if (this.challenge?.getType() === Challenge.Type.REPLAY) View.VISIBLE else View.GONE)
            val prize: TextView? = view?.findViewById<TextView?>(2131363121)
            // With no prize text the view is made INVISIBLE, which keeps its layout space, unlike
            // the tutorial button, which uses GONE.
            if (this.challenge?.getPrize() != null && !TextUtils.isEmpty(
                    this.challenge?.getPrize()?.getText()
                )
            ) {
                prize?.setVisibility(View.VISIBLE)
                prize?.setText(this.challenge?.getPrize()?.getText())
            } else {
                prize?.setVisibility(View.INVISIBLE)
            }
            // A tillClose of 0 clears and hides the time left. Any other value is formatted with
            // the activity's locale.
            if (this.challenge?.getTillClose() == 0) {
                timeLeftView?.setText("")
                timeLeftView?.setVisibility(View.INVISIBLE)
            } else {
                val remainingTime: String? = ActivityLauncher.formatTimeLeft(
                    requireActivity().applicationContext, this.challenge!!.getTillClose(),
                    LocaleUtils.getLocale(activity)
                )
                timeLeftView?.setText(remainingTime)
                timeLeftView?.setVisibility(View.VISIBLE)
            }
            // The loader is cast to DefaultImageLoader, so the provider has to return that type
            // here.
            val imageLoader: ImageLoader = ImageLoaderProvider.get()
            val requestBuilder = ImageRequest.ImageRequestBuilder()
            requestBuilder.into(coverImageView)
            requestBuilder.data = imageUrlBuilder?.makeSpecialUrl(
                this.challenge?.getCover(),
                PhotoSizeType.TWO_THIRD_WIDTH
            )
            val request: ImageRequest = requestBuilder.build()
            (imageLoader as DefaultImageLoader).load(request)
            // The listener reads the tutorial URL when clicked and opens it with ACTION_VIEW. Both
            // the tutorial button and the cover image respond to it.
            if (!TextUtils.isEmpty(this.challenge?.getTutorialUrl())) {
                hasTutorial = true
                tutorialButton?.setVisibility(View.VISIBLE)
                val tutorialClickListener = View.OnClickListener {
                    this.challenge?.getTutorialUrl()?.let { url ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                tutorialButton?.setOnClickListener(tutorialClickListener)
                coverImageView?.setOnClickListener(tutorialClickListener)
            } else {
                hasTutorial = false
                tutorialButton?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * challenge must be bound first because the total comes from getSubmissionsCount() with !!.
     * ChallengeInfoCallback binds before it filters. A new RecyclerSupport is built on each call,
     * and it writes the visible position into selectedPosition.
     */
    fun showSubmissions(items: List<ImageItem>?) {
        adapter?.showSubmissions(
            items,
            challenge?.getSubmissionsCount()!!
        )
        scrollTracker = RecyclerSupport(recyclerView) { position -> selectedPosition = position }
    }

    /**
     * The target is always ShareTarget.Id.INSTAGRAM_TARGET_ID. The share data comes from the view
     * model's shareUseCase, and the trailing lambda re-enables the share button that its click
     * listener disabled.
     */
    fun shareSubmission(
        submission: Submission,
        text: String,
        path: String?,
        isUrl: Boolean,
        containerScr: ResourceSourceContainer?,
        editable: Boolean
    ) {
        val viewModel: ChallengeViewModelImpl = this.viewModel!!
        val instagramTarget: ShareTarget.Id = ShareTarget.Id.INSTAGRAM_TARGET_ID
        val shareTargetData: ShareTargetData =
            viewModel.shareUseCase.createShareTargetData(submission, text, path, isUrl, containerScr)
        viewModel.shareToTarget(
            instagramTarget,
            shareTargetData,
            viewLifecycleOwner,
            ShareResultHandler(this, editable)
        ) { shareButton?.setEnabled(true) }
    }

    /**
     * Request 123 re-enables the share button whatever the result. An OK result for request 171
     * with data stores the path, then reloads when the "is.udpate" extra is true and otherwise
     * only tells the tracker the challenge is loaded. super is always called last.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 123) { // after share activity
            shareButton?.setEnabled(true)
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 171 && data != null) {
            filePath = data.getStringExtra("path")
            if (data.getBooleanExtra("is.udpate", false)) {
                loadChallenge(false)
            } else {
                challengeTracker?.onChallengeLoaded(challengeId)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Fetches the services from ServiceLocator and starts a filter with an empty seenIds set. It
     * also sets up both view models and the progress dialog before any view exists, so
     * onViewCreated can rely on them.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        analyticsService = ServiceLocator.get(
            requireContext(),
            AnalyticsService::class.java
        )
        userInfoProvider = ServiceLocator.get(
            requireContext(),
            UserInfoProvider::class.java
        )
        shareService = ServiceLocator.get(requireContext(), ShareService::class.java)
        remixProvider = ServiceLocator.get(
            requireContext(),
            RemixProvider::class.java
        )
        val submissionFilter = SubmissionFilter()
        submissionFilter.seenIds = HashSet()
        seenSubmissions = submissionFilter
        sourceName = SourceParam.CHALLENGE_RULES.getName()
        PALog.d("startup_time", "fragment created " + System.currentTimeMillis())
        IntentFilter()
        challengeViewModel = SharedViewModelCompat.sharedViewModel(
            this,
            ChallengeViewModel::class.java,  /* qualifier = */
            null,  /* scope = */
            null
        )
            .value

        // The view model is created with this fragment as its injection parameter.
        val viewModel: ChallengeViewModelImpl =
            ViewModelCompat.getViewModel(this, ChallengeViewModelImpl::class.java,  /* qualifier = */
                null,  /* extras = */
                null
            ) { parametersOf(this) }
        this.viewModel = viewModel
        (viewModel.actionEvent as EventLiveData<*>).setEvent(null)
        // The lambda reads progressDialog when it runs, so creating the dialog on the next line is
        // early enough.
        appBarListener = Observer<Any?> { progressDialog?.dismiss() }
        progressDialog = ProgressDialog(this.activity)
        viewModel.actionEvent.observeForever(appBarListener!!)
        viewModel.remixResult.observe(this, Observer<Any?> { progressDialog?.dismiss() })
        // A change in save state redraws the whole list. The adapter may still be null before the
        // view is created, hence the safe call.
        if (activity != null) {
            SharedViewModelCompat.sharedViewModel(
                this,
                SaveActionViewModel::class.java,
                null, null
            )
                .value.saveActionState()
                .observe(this, Observer<Any?> { adapter?.notifyDataSetChanged() })
        }
    }

    /**
     * The stub is inflated at once so the views it holds exist when onViewCreated looks them up.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {
        val rootView: View =
            inflater.inflate(2131559015, parent, false)
        val stub: ViewStub = rootView.findViewById<ViewStub>(2131365314)
        stub.inflate()
        return rootView
    }

    /**
     * viewModel and appBarListener are both set in onCreate, so the forever observer registered
     * there can be removed with !!. The color filters applied by the app bar offset listener are
     * cleared from the button backgrounds.
     */
    override fun onDestroy() {
        viewModel!!.actionEvent.removeObserver(appBarListener!!)
        if (activity != null) {
            if (backButton != null) backButton?.background
                ?.clearColorFilter()
            if (shareButton != null) shareButton?.background
                ?.clearColorFilter()
        }
        super.onDestroy()
    }

    /**
     * The scroll listener and the position tracker are detached with the view. The adapter and
     * view fields are left as they are.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val listener: ChallengeScrollListener? = scrollListener
        if (listener != null) {
            recyclerView?.removeOnScrollListener(listener)
        }
        scrollTracker?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PALog.d("startup_time", "fragment view created " + System.currentTimeMillis())
        // The shared view model's submission state redraws the list for as long as the view
        // lifecycle lasts.
        challengeViewModel!!.submissionsState.value.observe(
            viewLifecycleOwner, Observer<Any?> { adapter?.notifyDataSetChanged() }
        )
        coverImageView = view.findViewById<SimpleDraweeView?>(2131363119)
        ViewModelCompat.getViewModel(requireActivity(), EditorActionViewModel::class.java).startEditAction.observe(
            viewLifecycleOwner, Observer<Any?> { progressDialog?.dismiss() }
        )

        //appbar
        appBarLayout = view.findViewById<AppBarLayout?>(2131362267)
        timeLeftView = view.findViewById<TextView?>(2131363122)
        tutorialButton = view.findViewById(2131367853)
        loadingView = view.findViewById(2131362543)
        replayBadge = view.findViewById(2131363128)
        // On Lollipop and above, a listener is attached to the window's shared element enter
        // transition with the image and toolbar views.
        val pair: Activity? = activity
        if (pair != null && pair.getWindow() != null) {
            val image: View? = view.findViewById(2131367724)
            val toolbar: View? = view.findViewById(com.ironsource.sdk.mediation.R.id.toolbar)
            if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                val transition: Transition? = pair.getWindow().getSharedElementEnterTransition()
                transition?.addListener(SharedElementTransitionListener(this, image, toolbar))
            }
        }
        val rootView: View? = this.view
        if (rootView != null) {
            toolbarTitleOverlay = rootView.findViewById<View?>(2131363123)
        }
        backButton = view.findViewById<View?>(2131362692) as ImageView?
        titleTextView = view.findViewById<View?>(2131367657) as TextView?
        shareButton = view.findViewById<View?>(2131362835) as ImageView?
        backButton?.setOnClickListener { activity?.onBackPressed() }
        // The click only disables the button. It is enabled again by onActivityResult for request
        // 123 and by the completion lambda in shareSubmission.
        shareButton?.setOnClickListener { it.isEnabled = false }
        val typedValue: TypedValue = TypedValue()
        // toolbarHeight stays 0 if the attribute does not resolve or there is no activity.
        if (activity != null && requireActivity().theme.resolveAttribute(
                android.R.attr.actionBarSize,
                typedValue,
                true
            )
        ) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(
                typedValue.data,
                getResources().getDisplayMetrics()
            )
        }
        appBarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                super.onOffsetChanged(appBarLayout, i)
                val totalScrollRange: Int = appBarLayout.totalScrollRange
                val absVerticalOffset: Int = Math.abs(i)
                // Example with a 400px scroll range and a 100px toolbar: at offset -350, 350 >
                // 300, so offset = 50/100 = 0.5 and both views get 0.5. At -400 the title is fully
                // shown and the overlay hidden. At 300 or less the overlay is opaque and the title
                // hidden.
                if (absVerticalOffset > totalScrollRange - toolbarHeight) {
                    val offset: Float =
                        (totalScrollRange - absVerticalOffset).toFloat() / toolbarHeight
                    titleTextView?.setAlpha(1 - offset)
                    toolbarTitleOverlay?.setAlpha(offset)
                } else {
                    toolbarTitleOverlay?.setAlpha(1f)
                    titleTextView?.setAlpha(0f)
                }
                // button backgrounds darken from 255 towards 136 as the bar collapses
                val scrimAlpha: Int =
                    absVerticalOffset * -119 / totalScrollRange + 255
                // With an absolute offset of 200 in a 400 range, 200 * -119 / 400 truncates to
                // -59, so each channel is 196. Backgrounds are mutated first so the filter does
                // not reach other users of the same drawable.
                shareButton?.getBackground()?.mutate()
                    ?.setColorFilter(
                        Color.rgb(scrimAlpha, scrimAlpha, scrimAlpha),
                        PorterDuff.Mode.SRC_ATOP
                    )
                backButton?.getBackground()?.mutate()
                    ?.setColorFilter(
                        Color.rgb(scrimAlpha, scrimAlpha, scrimAlpha),
                        PorterDuff.Mode.SRC_ATOP
                    )
            }

            override fun onStateChanged() {}
        })
        recyclerView = view.findViewById<View?>(2131367285) as RecyclerView?
        val currentUserVerified = challenge?.getOwner()?.let { owner ->
            TextSpanHelper.verifiedUsernames.contains(owner.username)
        } ?: false
        // The owner-verified flag is false when no challenge is bound yet. The trailing lambda
        // reloads the challenge when the adapter asks for it.
        adapter = ChallengeAdapter(
            activity,
            LocationInfo.INSTANCE.countryCode,
            currentUserVerified,
            userInfoProvider
        ) { loadChallenge(false) }
        // With 3 columns on a phone, a view-type-2 item takes 1 of 3 columns, while every other
        // row spans all 3. Tablets use 5 columns.
        val spanCount: Int = if (DeviceUtils.isTablet(requireActivity())) 5 else 3
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(activity, spanCount)
        val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // items of view type 2 take a single column, everything else the full row
                return if (adapter != null && adapter?.getItemViewType(position) == 2) 1 else spanCount
            }
        }
        gridLayoutManager.spanSizeLookup = spanSizeLookup
        recyclerView?.setLayoutManager(gridLayoutManager)
        val adapter: ChallengeAdapter = adapter!!
        headerData = adapter.header
        // Any item click goes to onRemixClicked.
        adapter.itemClickListener = { onRemixClicked() }
        adapter.headerTrackerCallback = object : ChallengeAdapter.HeaderTrackerCallback {}
        // The handler refreshes the adapter, reports through ChallengeItemsCallback and scrolls to
        // the top. The adapter and the handler are linked both ways in the next two lines.
        val bubbleDataHandler = BubbleDataHandler(
            { adapter.notifyDataSetChanged() },
            ChallengeItemsCallback(this),
            { recyclerView?.scrollToPosition(0) }
        )
        adapter.bubbleDataHandler = bubbleDataHandler
        bubbleDataHandler.adapter = adapter
        recyclerView?.setAdapter(adapter)
        // The listener measures with the same grid layout manager and forwards its next-page
        // requests to this fragment.
        val listener: ChallengeScrollListener = object : ChallengeScrollListener() {
            init {
                layoutManager = gridLayoutManager
            }

            override fun loadNextPage() = this@ChallengeDetailsFragment.loadNextPage()
        }
        scrollListener = listener
        recyclerView?.addOnScrollListener(listener)
        val arguments: Bundle? = arguments
        // A parcelled challenge is bound as if from the server. forceRecreate is true when the
        // instance is being restored, so the decoration and padding are added again.
        if (arguments != null && arguments.containsKey("intent.extra.CHALLENGE")) {
            bindChallenge(
                requireArguments().getParcelable("intent.extra.CHALLENGE"),
                true,
                savedInstanceState != null
            )
        }
        // Without a parcelled challenge, the id and name extras give loadChallenge something to
        // request.
        if (challenge == null && this.arguments != null) {
            challengeId = requireArguments().getString("intent.extra.CHALLENGE_ID")
            challengeName = requireArguments().getString("intent.extra.CHALLENGE_NAME")
        }
        // Submission changes from the tracker trigger a reload, and challenge changes only redraw
        // the list.
        val activity: Activity? = activity
        if (activity != null && !activity.isFinishing) {
            val tracker: ChallengeTracker =
                ServiceLocator.get(activity.applicationContext, ChallengeTracker::class.java)
            challengeTracker = tracker
            tracker.submissionsChanges().observe(viewLifecycleOwner, Observer<Any?> { loadChallenge(false) })
            tracker.challengeChanges().observe(viewLifecycleOwner, Observer<Any?> { adapter.notifyDataSetChanged() })
        }
        val challengeViewModel = challengeViewModel
        // On a fresh start with submissions already held by the shared view model, those are
        // restored along with their next page URL and no request is sent. Otherwise, including
        // every restored instance, both challenge requests go out.
        if (savedInstanceState == null && challengeViewModel != null && challengeViewModel.loadedSubmissions.size > 0) {
            this.challengeViewModel?.restoreSubmissions()
            // more pages available
            nextPageUrl = challengeViewModel.nextPageUrl
        } else {
            loadChallenge(true)
        }
        // Deletion notices for photos are passed to the adapter through a PhotoDeletedObserver
        // bound to the view lifecycle.
        val photoDeletedLiveData = viewModel!!.getNotifier()
            .getActionLiveData(NotifierActions.ACTION_PHOTO_DELETED)
        val photoDeletedObserver = PhotoDeletedObserver()
        photoDeletedObserver.adapter = adapter
        photoDeletedLiveData.observe(viewLifecycleOwner, photoDeletedObserver)
    }

    /**
     * Handles one further page of submissions. Weak references keep the pending call from holding
     * the fragment and adapter strongly.
     */
    class ChallengeSubmissionsCallback :
        Callback<ResponseModel<ChallengeSubmissionsResponse>> {
        var adapterRef: WeakReference<ChallengeAdapter?>? = null
        var fragmentRef: WeakReference<ChallengeDetailsFragment?>? = null

        override fun onFailure(
            call: Call<ResponseModel<ChallengeSubmissionsResponse>>,
            t: Throwable
        ) {
            // Hides the loading view and logs the failure, adding the challenge id and display
            // name when a challenge is bound.
            val fragment: ChallengeDetailsFragment? = fragmentRef?.get()
            if (fragment == null) {
                return
            }
            fragment.loadingView?.setVisibility(View.GONE)
            val challenge: Challenge? = fragment.challenge
            PALog.e(
                "Challenges", "Get " + (if (challenge != null) challenge.getId() + " : " + challenge.getDisplayName() else "")
                        + " challenge all submissions - FAILED !!"
            )
            PALog.e("Challenges", t.getLocalizedMessage())
            ChallengeApiProvider.isFirstLaunch = true
        }

        override fun onResponse(
            call: Call<ResponseModel<ChallengeSubmissionsResponse>>,
            response: Response<ResponseModel<ChallengeSubmissionsResponse>>
        ) {
            // The loading view is hidden and isFirstLaunch reset whether or not the body is
            // usable. Only a successful response with a non-null body and response field goes
            // further.
            val fragment: ChallengeDetailsFragment? = fragmentRef?.get()
            if (fragment == null) {
                return
            }
            fragment.loadingView?.setVisibility(View.GONE)
            ChallengeApiProvider.isFirstLaunch = true
            if (response.isSuccessful && response.body() != null && response.body()!!
                    .getResponse() != null
            ) {
                fragment.scrollListener!!.loading = false
                val submissionResponse: ChallengeSubmissionsResponse =
                    response.body()!!.getResponse()
                val itemList: List<ImageItem>? = submissionResponse.getSubmissions()
                // A response without metadata leaves nextPageUrl null, which ends paging.
                fragment.nextPageUrl =
                    if (response.body()!!.getMetadata() != null) response.body()!!
                        .getMetadata().getNextPageUrl() else null
                // Filtering runs on the background executor. With no executor given, the success
                // listener runs on the main thread, where the fragment is looked up again because
                // it may be gone by then.
                Tasks.call(
                    TaskExecutors.backgroundExecutor,
                    SubmissionsFilterTask(itemList, fragment.seenSubmissions)
                ).addOnSuccessListener { items: List<ImageItem> ->
                    val currentFragment: ChallengeDetailsFragment =
                        fragmentRef?.get() ?: return@addOnSuccessListener
                    // Later pages are appended to the cache and below the adapter's rows, through
                    // its own weak reference.
                    cacheSubmissions(currentFragment, items, false)
                    // Each call goes through the weak reference again and does nothing if the
                    // adapter has been collected.
                    adapterRef?.get()?.addSubmissions(items)
                    adapterRef?.get()?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Handles a challenge request from loadChallenge. The activity reference guards against
     * finishing activities, and the fragment reference gives access to its state.
     */
    class ChallengeInfoCallback :
        Callback<ResponseModel<ChallengeData>> {
        var activityRef: WeakReference<Activity?>? = null
        var fragmentRef: WeakReference<ChallengeDetailsFragment>? = null

        /**
         * Only when the activity is alive and the fragment reachable does it refresh the owner
         * row, log, tell the tracker the load ended and show an error dialog.
         */
        override fun onFailure(call: Call<ResponseModel<ChallengeData>>, t: Throwable) {
            val activity: Activity? = activityRef?.get()
            ChallengeApiProvider.isFirstLaunch = true
            val fragment: ChallengeDetailsFragment? = fragmentRef?.get()
            if (activity != null && !activity.isFinishing && fragment != null) {
                val adapter: ChallengeAdapter = fragment.adapter!!
                adapter.notifyItemChanged(if (adapter.header == null) 0 else 1)
                PALog.e(
                    "Challenges", "Get " + (if (fragment.challenge != null) fragment.challenge
                        ?.getId() + " : " + fragment.challenge?.getDisplayName() else "")
                            + " challenge info and submissions - FAILED !!"
                )
                if (fragment.challengeTracker != null) {
                    fragment.challengeTracker?.onChallengeLoaded(fragment.challengeId)
                }
                DialogUtils.showError(activity)
            }
        }

        override fun onResponse(
            call: Call<ResponseModel<ChallengeData>>,
            response: Response<ResponseModel<ChallengeData>>
        ) {
            val activity: Activity? = activityRef?.get()
            ChallengeApiProvider.isFirstLaunch = true
            val fragment: ChallengeDetailsFragment? = fragmentRef?.get()
            // Unsuccessful HTTP responses, a finishing activity or a collected fragment drop the
            // response without any message.
            if (activity != null && !activity.isFinishing && fragment != null && response.isSuccessful) {
                val submissionsData: ResponseModel<ChallengeData>? = response.body()
                // A body with status "error" is treated like no data: nothing is bound and the
                // tracker is not told; the user is told that the load failed.
                if (submissionsData != null && submissionsData.getStatus() != "error") {
                    val data: ChallengeData = submissionsData.getResponse()
                    // Bound with isFromServer false, so only the model, the header row and the
                    // adapter are updated, not the app bar views.
                    fragment.bindChallenge(
                        data.getChallenge(),
                        false,
                        false
                    )

                    // My active submissions are handed to the adapter together with the header
                    // data, and only when that list is present.
                    val mySubmissions: List<ImageItem>? =
                        if (data.getMySubmissionsActive() == null) null else data.getMySubmissionsActive()
                            .getItems()
                    val adapter: ChallengeAdapter = fragment.adapter!!
                    adapter.setFirstLoad()
                    if (mySubmissions != null) {
                        val header: ChallengeAdapter.Header? = fragment.headerData
                        adapter.setMyPhotos(mySubmissions, header)
                    }

                    val allChallengesData: ChallengeItems? = data.getAllSubmissions()
                    if (allChallengesData != null) {
                        // The seen set is cleared before the first page is filtered, so a reload
                        // starts over instead of carrying IDs from the previous load.
                        fragment.nextPageUrl = allChallengesData.getNextPageUrl()
                        fragment.seenSubmissions!!.seenIds.clear()
                        if (allChallengesData.getItems() != null) {
                            Tasks.call(
                                TaskExecutors.backgroundExecutor,
                                SubmissionsFilterTask(
                                    allChallengesData.getItems(),
                                    fragment.seenSubmissions
                                )
                            ).addOnSuccessListener { items: List<ImageItem> ->
                                val currentFragment: ChallengeDetailsFragment =
                                    fragmentRef?.get() ?: return@addOnSuccessListener
                                // showSubmissions runs before caching with replace set, so the
                                // cache holds the same first page the adapter shows.
                                currentFragment.showSubmissions(items)
                                cacheSubmissions(currentFragment, items, true)
                            }
                        }
                    }
                    // The tracker is told the challenge loaded whether or not any submissions came
                    // back.
                    if (fragment.challengeTracker != null) {
                        fragment.challengeTracker?.onChallengeLoaded(fragment.challengeId)
                    }
                } else {
                    DialogUtils.showError(activity)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun cacheSubmissions(fragment: ChallengeDetailsFragment, items: List<ImageItem>, replace: Boolean) {
            SubmissionsCache.getInstance().nextPageUrl = fragment.nextPageUrl
            if (replace) {
                SubmissionsCache.getInstance().setSubmissions(items)
            } else {
                val cache: SubmissionsCache = SubmissionsCache.getInstance()
                if (cache.submissions == null) {
                    cache.submissions = ArrayList()
                }
                cache.submissions!!.addAll(items)
            }
        }
    }
}
