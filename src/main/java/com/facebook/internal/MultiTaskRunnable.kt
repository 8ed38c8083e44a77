/*
 * Runs one of fifteen small deferred jobs, picked by a task number, on whatever thread executes
 * the runnable. The constructor stores three untyped arguments, and run() casts them to the types
 * the chosen branch expects. Task 0 reads cached Facebook app settings, refreshes settings and
 * gatekeepers, saves the gatekeepers and may start automatic app-event activation. The other tasks
 * forward the arguments to static helpers, or they adjust views, scroll lists, deliver an export
 * result or update a player's period queue. The only shared state is the companion flag that
 * limits the settings warning to one log per process.
 */
package com.facebook.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.be
import com.applovin.impl.c5
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.td
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.facebook.FacebookException
import com.google.common.collect.ImmutableList
import com.ironsource.pj
import com.renlenex.chooser.view.ItemViewHolder
import com.renlenex.social.ResponseStatus
import com.renlenex.spaces.impl.presenter.spaceitempage.SpaceItemFragment
import com.renlenex.spaces.impl.presenter.spaceitempage.adapters.SpaceItemAdapter
import com.renlenex.studio.Resource
import com.socialin.android.photo.draw.DrawItemsAdapter
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.Placement
import java.io.File
import garteto.adload.AdResponseHandler
import garteto.analytics.AnalyticsEvent
import garteto.analytics.PlaybackAnalytics
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import garteto.chooser.ChooserItemHolder
import garteto.chooser.ChooserItemsAdapter
import garteto.chooser.ChooserItem
import garteto.collection.CollectionItemsContract
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import garteto.util.DialogUtils
import garteto.export.ItemExporter
import garteto.loaditems.LoadRequest
import garteto.loading.LoadStateListener
import garteto.patterns.ReadyPattern
import garteto.playback.PlayerListenerEntry
import garteto.result.Result2
import garteto.status.StatusViewBinding
import garteto.utils.ToastUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Runnable that performs one of several small deferred tasks, selected by [taskId].
 */
class MultiTaskRunnable(val firstArg: Any?, val taskId: Int, val secondArg: Any?, val f3rdArg: Any?) :
    Runnable {
    /**
     * Keeps the argument order that task 10 expects: the context goes to firstArg and the request
     * to secondArg, and case 10 swaps them back when it calls the helper.
     */
    constructor(
        initRequest: InitRequest,
        context: Context,
        initListener: InitListener
    ) : this(context, 10, initRequest, initListener)

    /**
     * Private and shared by every instance in the process, so once one task 0 run logs the
     * warning, no later run logs it again.
     */
    private companion object {
        /** The cached settings' update message is logged once per process. */
        var printedSdkUpdateMessage = false
    }

    /**
     * Each branch casts its arguments without checking them first, so an argument of the wrong
     * type throws ClassCastException. Any task number outside 0 to 14, negative ones included,
     * falls through to the else branch.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val context = firstArg as Context
                val settingsKey = secondArg as String
                val applicationId = f3rdArg as String
                // Mode 0 is Context.MODE_PRIVATE, so the preferences file is readable only by this
                // app.
                val sharedPreferences = context.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_SETTINGS",
                    0
                )
                var cachedSettings: FetchedAppSettings? = null
                val cachedJson = sharedPreferences.getString(settingsKey, null)
                // A missing or empty cached string skips parsing and leaves cachedSettings null,
                // so no warning is logged below.
                if (!Utility.isNullOrEmpty(cachedJson)) {
                    // Utility.isNullOrEmpty does not smart-cast, so this call narrows the type for
                    // the compiler; the check above means it cannot throw here.
                    checkNotNull(cachedJson)
                    // Malformed JSON is logged at debug level and treated as no cache, not raised
                    // as an error.
                    val cachedObject: JSONObject? = try {
                        JSONObject(cachedJson)
                    } catch (e: JSONException) {
                        Utility.logd("FacebookSDK", e)
                        null
                    }
                    // The served SDK parses settings only inside itself: the settings it holds stand for
                    // the cached ones.
                    if (cachedObject != null) {
                        // This runs before queryAppSettings below, so the settings it returns are
                        // the ones held before the refresh.
                        cachedSettings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(applicationId)
                    }
                }
                // The served SDK fetches, parses and keeps the fresh settings (and its own cache of them).
                FetchedAppSettingsManager.queryAppSettings(applicationId, true)
                if (cachedSettings != null) {
                    val warningMessage = cachedSettings.sdkUpdateMessage
                    // The cached warning is only logged once per process
                    if (!printedSdkUpdateMessage && warningMessage != null && warningMessage.length > 0) {
                        printedSdkUpdateMessage = true
                        Log.w("FetchedAppSettingsManager", warningMessage)
                    }
                }
                // The result is stored as a string under a key built from the app id. For app id
                // "123", the key is "com.facebook.internal.APP_GATEKEEPERS.123".
                val gatekeepers = FetchedAppGateKeepersManager.queryAppGateKeepers(applicationId, true)
                val appContext = FacebookSdk.getApplicationContext()
                val gatekeepersKey = String.format("com.facebook.internal.APP_GATEKEEPERS.%s", applicationId)
                // apply() writes to disk asynchronously, and the work below does not wait for it.
                appContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                    .putString(gatekeepersKey, gatekeepers.toString()).apply()
                val loggingContext = FacebookSdk.getApplicationContext()
                val loggingAppId = FacebookSdk.getApplicationId()
                // When automatic logging is disabled, nothing from here to the end of task 0 runs.
                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                    // Activation needs an Application object; any other context type only produces
                    // the warning in the else branch.
                    if (loggingContext is Application) {
                        val application: Application = loggingContext
                        // Activation is refused with FacebookException until the SDK is initialized.
                        if (!FacebookSdk.isInitialized()) {
                            // This exception is not caught inside run(), so it reaches the thread
                            // that executes the runnable.
                            throw FacebookException("The Facebook sdk must be initialized before calling activateApp")
                        }
                        // If the crash shield has flagged FacebookSdk, install publishing is
                        // skipped. activateApp below sits outside this block and still runs.
                        if (!CrashShieldHandler.isObjectCrashing(FacebookSdk::class.java)) {
                            try {
                                val applicationContext = application.applicationContext
                                if (applicationContext != null) {
                                    // The install is published only when the killswitch gatekeeper
                                    // is false, and false is also its default when the key is
                                    // absent.
                                    if (!FetchedAppGateKeepersManager.getGateKeeperForKey("app_events_killswitch", FacebookSdk.getApplicationId(), false)) {
                                        FacebookSdk.publishInstallAsync(applicationContext, loggingAppId)
                                    }
                                    // The install event is also sent on the device only when all
                                    // three checks pass: the feature is on, processing is enabled
                                    // and the manager is not flagged.
                                    if (FeatureManager.isEnabled(FeatureManager.Feature.OnDeviceEventProcessing)
                                        && OnDeviceProcessingManager.isOnDeviceProcessingEnabled()
                                        && !CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)
                                    ) {
                                        try {
                                            OnDeviceProcessingManager.sendInstallEventAsync(
                                                loggingAppId, "com.facebook.sdk.attributionTracking"
                                            )
                                        } catch (e: Throwable) {
                                            // This failure is reported against
                                            // OnDeviceProcessingManager and swallowed, so the
                                            // outer block goes on normally.
                                            CrashShieldHandler.handleThrowable(e, OnDeviceProcessingManager::class.java)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                // Any throwable from install publishing is handed to the crash
                                // shield instead of ending run().
                                CrashShieldHandler.handleThrowable(e, FacebookSdk::class.java)
                            }
                        }
                        // The served SDK's activation (its app-event executor and session tracking).
                        AppEventsLogger.activateApp(application, loggingAppId)
                    } else {
                        // Automatic logging is skipped here; only this warning is emitted.
                        Log.w(
                            "AutoLoggingHelper",
                            "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }
                // The served SDK sets its load state and tells its waiting callbacks itself.
            }
            1 -> {
                // Passes the three arguments to the static helper in their stored order.
                `DefaultAdLoader$fetchAdMetadata$1`.a(
                    firstArg as DefaultAdLoader,
                    secondArg as Throwable,
                    f3rdArg as Placement
                )
            }
            // The fragment applies the pair to the given adapter.
            2 -> {
                (firstArg as SpaceItemFragment).applyItemUpdate(
                    secondArg as Pair<*, *>,
                    f3rdArg as SpaceItemAdapter
                )
            }
            3 -> {
                val chooserViewHolder = firstArg as ChooserItemHolder
                // The holder's current adapter position picks which item's offset is used.
                val adapterPosition = (chooserViewHolder as RecyclerView.ViewHolder).adapterPosition
                if ((chooserViewHolder as ItemViewHolder).shouldScroll(adapterPosition)) {
                    // When shouldScroll allows it, the list scrolls horizontally by the item's
                    // offset; an offset of 40 moves the content 40 pixels along x.
                    val scrollBy: Int =
                        ((f3rdArg as ChooserItemsAdapter).currentItems()[adapterPosition] as ChooserItem).scrollOffset
                    (secondArg as RecyclerView).scrollBy(scrollBy, 0)
                }
            }
            4 -> {
                val nestedScrollView = firstArg as NestedScrollView
                // The scroll is animated over 700 ms. The two views are hidden at once, not when
                // the animation ends.
                nestedScrollView.smoothScrollTo(0, ToastUtils.toScrollOffset(nestedScrollView.height), 700)
                (secondArg as LinearLayout).visibility = View.GONE
                (f3rdArg as View).visibility = View.GONE
            }
            5 -> {
                val statusView = (firstArg as StatusViewBinding).statusView
                // GONE is the default, so a null status or any status other than LOADING hides the
                // view.
                var visibility = View.GONE
                if ((secondArg as ResponseStatus?) === ResponseStatus.LOADING) {
                    val refreshLayout = (f3rdArg as CollectionItemsContract).swipeRefreshLayout
                    // While loading, the view is shown only if a refresh layout exists and is not
                    // already refreshing. A pull-to-refresh in progress therefore keeps the view
                    // hidden.
                    if (refreshLayout != null && !refreshLayout.isRefreshing) {
                        visibility = View.VISIBLE
                    }
                }
                statusView.visibility = visibility
            }
            6 -> {
                // Forwards the arguments unchanged to the static helper.
                be.a.e(
                    firstArg as be.a,
                    secondArg as be,
                    f3rdArg as td
                )
            }
            7 -> {
                // Forwards the arguments unchanged to the static helper.
                c5.a(
                    firstArg as c5,
                    secondArg as com.applovin.impl.sdk.ad.b,
                    f3rdArg as AdResponseHandler
                )
            }
            8 -> {
                // Forwards the two strings to the static helper, with the instance passed first.
                com.applovin.impl.adview.a.n(
                    firstArg as com.applovin.impl.adview.a,
                    secondArg as String,
                    f3rdArg as String
                )
            }
            9 -> {
                // The ad is the third stored argument but goes second in the call, and the
                // listener goes last.
                AppLovinAdServiceImpl.g(
                    firstArg as AppLovinAdServiceImpl,
                    f3rdArg as AppLovinAd,
                    secondArg as AppLovinAdLoadListener
                )
            }
            10 -> {
                // Restores the order the secondary constructor rearranged: request, then context,
                // then listener.
                pj.d(
                    secondArg as InitRequest,
                    firstArg as Context,
                    f3rdArg as InitListener
                )
            }
            11 -> {
                val listenerEntry = firstArg as PlayerListenerEntry
                // The player is reached through the listener's reference to its enclosing
                // instance.
                val player: com.google.android.exoplayer2.o = listenerEntry.listener.`this$0`
                val analytics = player.j
                // The event is stamped with the analytics' current event time and carries a fresh
                // AnalyticsEvent.
                analytics.sendEvent(analytics.currentEventTime(), 1022, AnalyticsEvent())
            }
            12 -> {
                // The pattern key and the holder's item view go to the click listener together.
                val patternKey = (secondArg as ReadyPattern).key()
                val itemView = ((f3rdArg as DrawItemsAdapter.ItemHolder) as RecyclerView.ViewHolder).itemView
                (firstArg as DrawItemsAdapter.ItemClickListener).onItemClick(itemView, patternKey)
            }
            13 -> {
                val callback = firstArg as ItemExporter.ExportCallback
                val result = secondArg
                val exporter = callback.`this$0`
                // A success result sets the file path as the "item-path" extra, returns RESULT_OK
                // and finishes the activity. A failure result dismisses the progress dialog and
                // shows an error. Any other result does nothing.
                if (result is Result2.Success<*>) {
                    val absolutePath = (result.value as File).absolutePath
                    val intent = f3rdArg as Intent
                    intent.putExtra("item-path", absolutePath)
                    (exporter.context as Activity).setResult(Activity.RESULT_OK, intent)
                    (exporter.context as Activity).finish()
                } else if (result is Result2.FailureResult) {
                    exporter.progressDialog.dismiss()
                    DialogUtils.showError(exporter.context)
                }
            }
            14 -> {
                val playerComponent = firstArg as com.google.android.exoplayer2.j
                @Suppress("UNCHECKED_CAST")
                val queue = (secondArg as ImmutableList.Builder<*>).build() as List<com.google.android.exoplayer2.source.i.a>
                val analytics: PlaybackAnalytics = playerComponent.c
                val player: com.google.android.exoplayer2.l = analytics.player
                val queueTracker = analytics.queueTracker
                // The queue is replaced whole each time.
                queueTracker.queue = ImmutableList.copyOf(queue)
                // For a queue [A, B], the playing period becomes A and the reading period becomes
                // the third argument. An empty queue leaves both unchanged.
                if (!queue.isEmpty()) {
                    queueTracker.playingPeriod = queue[0]
                    queueTracker.readingPeriod = f3rdArg as com.google.android.exoplayer2.source.i.a
                }
                // The current period is computed only when none is set yet; an existing one is
                // kept even though the queue has changed.
                if (queueTracker.currentPeriod == null) {
                    queueTracker.currentPeriod = PlaybackAnalytics.PeriodQueueTracker.findCurrentPeriod(
                        player,
                        queueTracker.queue,
                        queueTracker.playingPeriod,
                        queueTracker.period
                    )
                }
                // Runs last, so the timeline update sees the new queue and periods.
                queueTracker.updateTimeline(player.currentTimeline)
            }
            else -> {
                // A null status is reported as UNKNOWN, so the listener always receives a non-null
                // state.
                val status = (f3rdArg as Resource).status
                (firstArg as LoadStateListener).onStateChanged(
                    secondArg as LoadRequest,
                    status ?: Resource.Status.UNKNOWN
                )
            }
        }
    }
}
