package garteto.findartists

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.renlenex.logger.PALog
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.LoginActionType
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.renlenex.PagingFragment
import com.renlenex.studio.renlenex.PagingDataLoader as PagingLoader
import com.renlenex.studio.renlenex.profile.activity.FindFriendsActivity
import com.renlenex.studio.renlenex.profile.service.SearchUserAPI
import com.renlenex.studio.renlenex.profile.service.UserSuggestionAPI
import com.renlenex.studio.renlenex.profile.util.FollowHelper
import com.renlenex.studio.renlenex.profile.util.followUsers as followBatch
import com.renlenex.studio.profile.FindArtistsActivity
import com.renlenex.user.model.ViewerUser
import java.util.Collections as DesugarCollections
import java.io.File
import garteto.events.AnalyticsEvent
import garteto.analytics.EventFactory.NamedEvent
import garteto.api.ApiConfig
import garteto.api.ApiProvider
import garteto.apiconfig.CacheSettings
import garteto.apiconfig.RequestSettings
import garteto.base.BaseActivity2
import garteto.batchfollow.FollowAllSuccessCallback
import garteto.batchfollowerror.FollowAllErrorCallback
import garteto.cache.DiskCache
import garteto.contacts.ContactsCallable
import garteto.contactsresult.ContactsLoadedListener
import garteto.di.ServiceLocator
import garteto.util.DialogUtils
import garteto.emptyresult.EmptyResultRunnable
import garteto.errors.ErrorRunnable
import garteto.executors.TaskExecutors
import garteto.facebookauth.FacebookLoginRequest
import garteto.facebooklogin.FacebookLoginCallback
import garteto.facebooklogin.FacebookSessionHelper
import garteto.gallery.GalleryOpenListener
import garteto.listeners.DismissClickListener
import garteto.login.LoginLauncher
import garteto.loginresult.LoginResultCallback
import garteto.navigation.ProfileNavigator
import garteto.dialog.ProgressDialog
import garteto.usersession.UserSession
import garteto.singlefollow.FollowSuccessCallback
import garteto.singlefollowerror.FollowFailureCallback
import garteto.common.ActivityLauncher
import garteto.common.EmptyStateFactory as EmptyViewFactory
import garteto.social.FacebookConnectClickListener
import garteto.findfriends.PrefsHelper
import garteto.token.TokenChecker
import garteto.adapters.UserListAdapter
import garteto.userloaders.UserSearchLoader
import garteto.userloaders.UserSuggestionsLoader
import garteto.network.NetworkUtils
import garteto.utils.ToastUtils
import garteto.visibility.VisibleUsersTracker
import rensatix.tfarc.rotinom.load.R
import androidx.core.os.bundleOf

class FindArtistsFragment2 : PagingFragment(), RecyclerViewAdapter.OnItemClickListener {

    var query: String? = null
    var source: String? = null
    var listType: String? = "interestedArtists"
    lateinit var suggestionsLoader: UserSuggestionsLoader
    lateinit var searchLoader: UserSearchLoader
    var followHandler: ProfileNavigator? = null
    var progressDialog: ProgressDialog? = null
    lateinit var loginChecker: UserSession
    lateinit var loginLauncher: LoginLauncher
    var findFriendsActivity: FindFriendsActivity? = null
    var adapter: FindArtistsAdapter? = null
    var selectedUser: ViewerUser? = null
    var selectedView: View? = null
    var galleryListener: GalleryOpenListener? = null
    var loaderHost: FindArtistsResultHandler? = null
    var lifecycleHelper: VisibleUsersTracker? = null
    var findArtists: Boolean = false
    var pageIndex = 0
    var showProgressView = true
    var showEmptyView = true
    var followChecked = false
    var followActionEnabled = true
    var scrolledFromTop = false

    init {
        setRetainInstance(false)
        val lazyCheckToken = TokenChecker.lazyCheck
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is GalleryOpenListener) {
            galleryListener = activity as GalleryOpenListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val apiProvider = ServiceLocator.get(context, ApiProvider::class.java)
        loginChecker = ServiceLocator.getLazy(context, UserSession::class.java).value
        loginLauncher = ServiceLocator.getLazy(context, LoginLauncher::class.java).value

        // suggestion responses are cached on disk
        val requestSettings = RequestSettings()
        val cacheFile = File(context.cacheDir, "network/user_suggestions")
        val diskCache = DiskCache(cacheFile, 2)
        val cacheSettings = CacheSettings(diskCache)
        val apiConfig = ApiConfig(requestSettings, cacheSettings)

        // init suggestions loader
        val suggestionsApi = apiProvider.create(UserSuggestionAPI::class.java, apiConfig)
        suggestionsLoader = UserSuggestionsLoader(suggestionsApi)

        // init search loader
        val searchApi = apiProvider.create(SearchUserAPI::class.java, apiConfig)
        searchLoader = UserSearchLoader(searchApi)

        followHandler = ServiceLocator.get(requireContext(), ProfileNavigator::class.java) as ProfileNavigator

        progressDialog = ProgressDialog(activity).also { it.setIndeterminate(true) }

        val columnWidth = resources.getInteger(R.integer.find_artists_spacing)

        if (activity?.isFinishing == false) {
            initState()
            if (activity is FindArtistsActivity) {
                val findArtistsActivity = activity as FindArtistsActivity
                if (findArtistsActivity.visibleUsersTracker == null) {
                    val helper = VisibleUsersTracker(1)
                    helper.visibleUsers = HashMap()
                    helper.activity = findArtistsActivity
                    findArtistsActivity.visibleUsersTracker = helper
                }
                lifecycleHelper = findArtistsActivity.visibleUsersTracker
            }

            val args = arguments
            if (args != null) {
                listType = args.getString("findArtistsType")
                followChecked = args.getBoolean("isFollowChecked")
                findArtists = args.getBoolean("find_artists", false)
                showProgressView = args.getBoolean("showProgressView", true)
            }

            if (adapter != null) {
                adapter!!.clear()
            } else {
                adapter = FindArtistsAdapter(this, activity, this, this)
            }

            if ("interestedArtists" == listType) {
                showProgress = showProgressView
                val loader = PagingLoader(suggestionsLoader, adapter!!)
                loader.limits = PagingLoader.Limits(
                        resources.getInteger(R.integer.find_artists_first_page),
                        resources.getInteger(R.integer.find_artists_next_pages)
                )
                setupLoader(adapter!!, loader, true)
                if (view != null) {
                    load(false, true, true)
                }
            } else {
                showProgress = showProgressView
                setupLoader(adapter!!, PagingLoader(searchLoader, adapter!!), true)

                if (activity?.isFinishing == false) {
                    if ("fbUsers" == listType) {
                        // facebook suggestions
                        if (com.facebook.c.r_2.get()) {
                            if (!NetworkUtils.isConnected(activity)) {
                                val lay = activity!!.layoutInflater.inflate(R.layout.fragment_find_facebook_friends, null, false)
                                lay.findViewById<View>(R.id.find_fb_btn_connect)
                                        .setOnClickListener(FacebookConnectClickListener(this@FindArtistsFragment2))
                                setEmptyView(lay)
                            } else {
                                val users = ArrayList<ViewerUser>()
                                val loginRequest = FacebookLoginRequest()
                                loginRequest.create()
                                val currentActivity = activity
                                val friendsCallback = FacebookFriendsCallback(this, users)
                                FacebookSessionHelper.login(
                                        currentActivity,
                                        loginRequest.callbackManager,
                                        FacebookLoginCallback(friendsCallback),
                                        true,
                                        "email"
                                )
                            }
                        }
                    } else if ("contacts.friends" == listType) {
                        if (findFriendsActivity != null) {
                            findFriendsActivity!!.onUsersLoaded(0, listType, true)
                        }

                        DialogUtils.show(progressDialog)

                        Tasks.call(TaskExecutors.background(javaClass.simpleName), ContactsCallable(this, 4))
                                .addOnCompleteListener(TaskExecutors.MAIN, ContactsLoadedListener(this@FindArtistsFragment2, 13))
                    }
                }
            }
        }

        val builder: PagingFragment.LayoutConfig.Builder = PagingFragment.LayoutConfig.Builder(resources)
        builder.portraitColumnCount = 1
        builder.landscapeColumnCount = 1
        builder.verticalSpacing = columnWidth
        builder.horizontalSpacing = columnWidth
        builder.setViewStyle(RecyclerViewAdapter.ViewStyle.GRID)

        if ("interestedArtists" == listType) {
            builder.showHeader = false
        }

        setLayoutConfig(builder.build())

        if ("contacts.friends" != listType && "fbUsers" != listType) {
            load(false, true, true)
        }

        loginLauncher.addLoginCallback(LoginResultCallback(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.setItemAnimator(null)

        if (activity is FindArtistsActivity) {
            val appBarLayout = view.findViewById<AppBarLayout>(R.id.app_bar_layout)
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val topRowVerticalPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (!scrolledFromTop) {
                        scrolledFromTop = topRowVerticalPosition != 0
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && topRowVerticalPosition == 0 && scrolledFromTop) {
                        appBarLayout?.setExpanded(true, true)
                        scrolledFromTop = false
                    }
                }
            })
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val v: View? = view
        if (v == null) {
            return
        }
        val currentActivity = activity
        if (currentActivity is BaseActivity2) {
            val baseActivity = currentActivity as BaseActivity2
            if (baseActivity.isPhotoFragmentOpen()) {
                if (baseActivity.zoomAnimation != null) {
                    baseActivity.zoomAnimation?.update(v, javaClass.name)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        lifecycleHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleHelper?.resume()
        followActionEnabled = true
    }

    override fun onItemClick(position: Int, itemCtrl: ItemControl, vararg objs: Any) {
        if (activity == null || activity!!.isFinishing) {
            return
        }

        val user: ViewerUser?
        if (objs.isNotEmpty() && ItemControl.IMAGE != itemCtrl) {
            user = objs[0] as ViewerUser
            selectedView = objs[1] as View
        } else {
            user = null
        }

        when (itemCtrl) {
            ItemControl.USER -> {
                if (user == null) {
                    ToastUtils.show(0, activity, getString(R.string.error))

                } else {
                    followHandler!!.openProfile(activity, this@FindArtistsFragment2, 4566, user, user.id, user.username, "", SourceParam.FIND_ARTISTS.value)
                }
            }
            ItemControl.FOLLOW -> {
                if (user == null) {
                    ToastUtils.show(0, activity, getString(R.string.error))
                } else {

                    /*-1: not found
                    other: position in the adapter*/
                    val userPos = (adapter as UserListAdapter).findUserPosition(user.id)

                    if (selectedUser == null && userPos != -1) {
                        selectedUser = adapter!!.items[userPos]
                    }

                    if (NetworkUtils.isConnected(activity)) {
                        if (!followActionEnabled) {
                            return
                        }
                        followActionEnabled = false
                        FollowHelper.follow(
                                user,
                                activity,
                                this,
                                FollowSuccessCallback(this, 10, user, activity),
                                FollowFailureCallback(this, 3),
                                SourceParam.FIND_ARTISTS.value,
                                false,
                                null,
                                loginLauncher
                        )

                    }
                }
            }

            ItemControl.IMAGE -> {
                if (galleryListener != null) {
                    galleryListener!!.setGalleryOpened(true)
                }
                if (objs.size > 1) {
                    //mark that a gallery item is opened
                    if (activity!!.intent != null) {
                        activity!!.intent.putExtra("IS_GALLERY_ITEM_OPENED", true)
                    }
                    ActivityLauncher.openGallery(
                            this,
                            SourceParam.FIND_ARTISTS.value,
                            objs[1] as List<*>,
                            position
                    )
                }
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 4539 || requestCode == 4566) {
                val followedUserId = data.getLongExtra("key.user.id", 0L)
                if (adapter != null) {
                    val userPos = (adapter as UserListAdapter).findUserPosition(followedUserId)

                    //user not in the adapter
                    if (userPos == -1) {
                        return
                    }

                    selectedUser = adapter!!.items[userPos]

                    if (data.getBooleanExtra("intent.extra.USER_BLOCKED", false)) {
                        adapter!!.removeItem(userPos)
                    } else if (NetworkUtils.isConnected(activity)) {
                        selectedUser!!.isFollowing = data.getBooleanExtra("item.follow", false)

                        if (requestCode == 4539) {
                            val vh = recyclerView.findViewHolderForAdapterPosition(userPos)
                            selectedView = if (vh != null) (vh as UserListAdapter.ViewHolder).followButton else null
                        }

                        if (selectedView != null) {
                            selectedView!!.isSelected = selectedUser!!.isFollowing

                        } else {
                            adapter!!.notifyDataSetChanged()
                            recyclerView.scrollToPosition(userPos)
                        }
                    }
                }
            }
        }
    }

    override fun onSuccess(loadedCount: Int) {
        hideLoading()

        val list = DesugarCollections.unmodifiableList(adapter!!.items)
        val followButtonChecked = followChecked
        if (followButtonChecked) {
            val size = list.size
            for (i in 0 until size) {
                if (i >= size - loadedCount - 1) {
                    list[i].isFollowing = true
                }
            }
        }

        val count = adapter!!.itemCount
        if ("contacts.friends" == listType) {
            findFriendsActivity?.onUsersLoaded(count, listType, showEmptyView)

        } else {
            findFriendsActivity?.onUsersLoaded(count, listType, false)
        }
        adapter!!.notifyDataSetChanged()

        if (loaderHost != null && loadedCount == 0 && adapter!!.items.isEmpty()) {
            val host = loaderHost!!
            if (host.fragment.activity != null) {
                TaskExecutors.MAIN.execute(EmptyResultRunnable(host, 18))
            }
        }
        super.onSuccess(loadedCount)

        if (adapter!!.items.isEmpty() && NetworkUtils.isConnected(activity) && showProgressView) {

            if (!showEmptyView) {
                setEmptyView(EmptyViewFactory.create(activity, R.string.success_nothing_found_on_facebook))
            }
        }

    }

    fun followAllArtists(sourceName: String?) {
        val findFriendsActivity = findFriendsActivity

        if (!NetworkUtils.isConnected(activity)) {
            ToastUtils.show(0, activity, getString(R.string.gen_error_connection))
        } else {
            source = sourceName

            if (TextUtils.isEmpty(sourceName)) {
                if (activity!!.intent.hasExtra("source")) {
                    source = activity!!.intent.getStringExtra("source")
                }
            }

            if (loginChecker.isLoggedIn()) {

                val userIdList = ArrayList<ViewerUser>()

                val analyticsService = AnalyticUtils.getInstance(activity)
                val sessionId = PrefsHelper.getSessionId(activity, false)
                val analyticsParams: AnalyticsEvent = NamedEvent("find_artists_follow_all")
                analyticsParams.addParam(sourceName, EventParam.SOURCE.value)
                analyticsParams.addParam(sessionId, EventParam.FIND_FRIENDS_FLOW_SESSION_ID.value)
                analyticsService.track(analyticsParams)

                try {
                    val subscriptionsList: MutableList<ViewerUser>
                    subscriptionsList = DesugarCollections.unmodifiableList(adapter!!.items)

                    val iterator = subscriptionsList.iterator()
                    var i = 0
                    while (iterator.hasNext()) {
                        val user = iterator.next()
                        if (!followChecked || user.isFollowing) {
                            i++
                            userIdList.add(user)
                        }
                        if (i > 100) {
                            break
                        }
                    }
                } catch (e: Exception) {
                    PALog.d("n", "followAll", e)
                }

                if (userIdList.isEmpty()) {
                    if (findFriendsActivity != null) {
                        adapter!!.itemCount
                        findFriendsActivity.finish()
                    }
                } else {

                    var jsonReq: String? = userIdList[0].id.toString()
                    if (userIdList.size > 1) {
                        jsonReq += ","
                        var i = 1
                        val j = userIdList.size
                        while (i < j) {
                            val toAppend = userIdList[i]
                            jsonReq += toAppend.id
                            if (i > 0 && i < userIdList.size - 1) {
                                jsonReq += ","
                            }
                            i++
                        }
                    }
                    followBatch(
                            viewLifecycleOwner,
                            jsonReq!!,
                            FollowAllSuccessCallback(this, 6, findFriendsActivity, sourceName),
                            FollowAllErrorCallback(27, this, findFriendsActivity)
                    )
                    DialogUtils.show(progressDialog)
                }

            } else { // not logged in. login activity will be launched.
                val args = bundleOf("from" to "find_friends")
                args.putSerializable("intent.extra.ACTION_TYPE", LoginActionType.FOLLOW_GROUP)
                args.putBoolean("find_artists", findArtists)
                args.putString("source", SourceParam.FIND_ARTISTS.value)
                args.putString("action", SourceParam.FOLLOW_USER.value)

                loginLauncher.launchLogin(args, this, "follow")
            }
        }
    }

    override fun onFailure(exception: Exception?) {
        if ("interestedArtists" == listType) {
            hideLoading()
            if (findFriendsActivity != null) {
                findFriendsActivity!!.onLoadFailed(listType, "")
            }
            if (loaderHost != null) {
                val host = loaderHost!!
                val retryListener = DismissClickListener(this@FindArtistsFragment2, 28)
                if (host.fragment.activity != null) {
                    TaskExecutors.MAIN.execute(ErrorRunnable(4, host, retryListener))
                }
            }
            return
        }

        super.onFailure(exception)
    }

    fun retryLoad() {
        if (activity == null || activity!!.isFinishing) {
            return
        }
        if (!NetworkUtils.isConnected(activity)) {
            ActivityLauncher.showNetworkError(activity)

            setEmptyView(
                    EmptyViewFactory.create(activity!!, R.string.work_rotation2_space_share_icon_description)
            )
            return
        }

        load(false, true, true)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
