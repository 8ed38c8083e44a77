/*
 * Carries one deferred action per instance and runs it on whatever thread executes the Runnable:
 * run() branches on taskType, casts payload1 and payload2 to the types that branch expects, and
 * works only on them, so the instance itself holds no other state. The numbered branches log app
 * events behind crash-shield guards, hide or resize views, remove a fragment, fire GraphRequest
 * callbacks, forward to ad SDK helpers, and build repeat-count inputs for a tiled shader. Any
 * taskType without its own case, negative values included, falls to the settings-loading branch.
 * Pairing a taskType with payloads of other types fails with ClassCastException inside run().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.facebook.appevents

import android.app.Activity
import android.graphics.Bitmap
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.applovin.impl.fc
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.o9
import com.applovin.impl.q1
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.impl.wm
import com.applovin.impl.z6
import com.applovin.mediation.MaxAd
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.ds.renlenex.view.loader.RenlenexLoader
import com.facebook.GraphRequest
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.inmobi.media.A7
import com.ironsource.b7
import com.ironsource.ir
import com.ironsource.kl
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mr
import com.ironsource.rl
import com.ironsource.`ur$a`
import com.ironsource.zk
import com.renlenex.analytics.settings.preview.AppPreviewState
import com.renlenex.editor.domain.bitmap.interactor.BitmapLoader
import com.renlenex.analytics.settings.preview.PreviewAction
import com.renlenex.image.ImageItem
import com.renlenex.picore.RXGraph.ShapeOfResult
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import com.renlenex.picore.runtime.Device
import com.renlenex.picore.x.RXImageView
import com.renlenex.picore.x.RXValueImpl
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import com.renlenex.studio.editor.home.ui.nux.animation.NuxAnimationHolder
import com.renlenex.studio.editor.video.transcoder.preview.PlayerRow
import com.torletor.hashtags.ui.main.HashtagFragment
import com.socialin.android.photo.effectsnew.fragment.EffectFragment
import com.socialin.android.photo.effectsnew.fragment.setting.SketchEffectSettingsFragment
import com.unity3d.mediation.LevelPlayAdInfo
import garteto.adaptertask.AdapterTask
import garteto.effectbinding.EffectBinding
import garteto.executors.TaskExecutors
import garteto.fragmentnav.FragmentNavigator
import garteto.fragmenttask.FragmentTask
import garteto.hashtagstate.HashtagUiState
import garteto.imageadapter.ImageAdapter
import garteto.preview.PreviewMatcher
import garteto.requestcallback.RequestCallback
import garteto.requesttask.RequestTask
import garteto.rxops.ArithmeticOps
import garteto.rxops.SelectOps
import garteto.rxops.ShapeOps
import garteto.rxops.ValueOps
import garteto.settingsmanager.SettingsManager
import garteto.settingsmodel.SettingsParams
import garteto.settingsmodel.SettingsQuery
import garteto.settingsmodel.SettingsRequest
import garteto.settingsmodel.SettingsResult
import garteto.settingstask.SettingsTask
import unnamed.HideCallback

// Runs one of several deferred actions, chosen by taskType, on the two payloads.
class SwitchTaskRunnable(val taskType: Int, val payload1: Any?, val payload2: Any?) : Runnable {
    override fun run() {
        when(taskType) {
            1 -> {
                val applicationId = payload1 as String
                val appEvent = payload2 as AppEvent
                // Two shield levels apply: a failure in the outer block is recorded against
                // OnDeviceProcessingManager, while one thrown by sendCustomEvents is recorded
                // against RemoteServiceWrapper, so neither escapes run(); if either class is
                // already flagged, the event is dropped without sending.
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)) {
                    try {
                        val eventList = listOf(appEvent)
                        // This return leaves run() entirely, which is harmless only because
                        // nothing follows in this branch.
                        if (CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                            return
                        }
                        try {
                            RemoteServiceWrapper.sendCustomEvents(applicationId, eventList)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, RemoteServiceWrapper::class.java)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, OnDeviceProcessingManager::class.java)
                    }
                }
            }
            0 -> {
                val accessTokenAppId = payload1 as AccessTokenAppIdPair
                val appEvent = payload2 as AppEvent
                // When AppEventQueue is already flagged as crashing, the event is discarded and
                // never queued.
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        // The SDK's queue adds the event on its own thread, then flushes at once with
                        // EVENT_THRESHOLD past its threshold, else arranges one delayed flush.
                        AppEventQueue.add(accessTokenAppId, appEvent)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventQueue::class.java)
                    }
                }
            }
            2 -> {
                (payload1 as View?)?.visibility = View.GONE
                (payload2 as NuxAnimationHolder).animatorSet?.pause()
            }
            3 -> {
                val view = payload1 as View
                // Alpha and scale are reset after hiding, so a later show of the same view starts
                // from full opacity and size rather than from mid-animation values.
                view.visibility = 8
                view.alpha = 1f
                view.scaleX = 1f
                view.scaleY = 1f
                val onHidden = payload2 as HideCallback
                // The callback runs only after the view state has been reset, so it sees the
                // hidden, restored view.
                onHidden.invoke()
            }
            4 -> {
                val effectFragment = payload1 as EffectFragment
                // Loading from assets needs the fragment's context; a detached fragment has none,
                // and then no background is set.
                if (effectFragment.context != null) {
                    val bitmap = BitmapLoader.loadFromAssets(effectFragment.context, "effects/checkerboard.jpg")
                    val binding = payload2 as EffectBinding
                    binding.imageView.setBackgroundImage(ValueOps.imageValue(
                        ImageBufferARGB8888(bitmap),
                        "checkerBoardImage",
                        null,
                        12
                    ))
                }
            }
            5 -> {
                val sketchEffectSettingsFragment = payload1 as SketchEffectSettingsFragment
                // With no imageNode the bitmap is ignored.
                sketchEffectSettingsFragment.imageNode?.setImageBuffer(ImageBufferARGB8888(payload2 as Bitmap))
            }
            6 -> {
                val loaderView = payload1 as RenlenexLoader
                val layoutParams = loaderView.layoutParams
                val params = (layoutParams as? ViewGroup.MarginLayoutParams)
                params?.let {
                    // The margin grows by the measured height each time this runs, so repeated
                    // runs accumulate: a bottom margin of 16 with a 48-pixel-high payload2 becomes
                    // 64, then 112.
                    it.bottomMargin += (payload2 as ViewGroup).measuredHeight
                }
                loaderView.layoutParams = params
            }
            7 -> {
                `DefaultInAppMessageViewWrapper$open$2`.a(payload1 as DefaultInAppMessageViewWrapper, payload2 as ViewGroup)
            }
            8 -> {
                val navigator = payload1 as FragmentNavigator
                // FragmentManager throws IllegalStateException on commit() after its state is
                // saved, so removal is skipped instead of crashing when the host is stopping.
                if (!navigator.fragmentManager().isStateSaved) {
                    val fragmentManager = navigator.fragmentManager()
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(payload2 as Fragment)
                    transaction.commit()
                }
            }
            9 -> {
                // The media period takes the seek map on its own handler, as the extractor hands it over.
                (payload1 as ExtractorOutput).seekMap(payload2 as SeekMap)
            }
            10 -> {
                // This case and the following cases up to 16 only cast both payloads and hand them
                // to a static helper; a payload of another type fails its cast before the helper
                // runs.
                fc.c(payload1 as AppLovinNativeAdEventListener, payload2 as AppLovinNativeAd)
            }
            11 -> {
                o9.g(payload1 as com.applovin.impl.adview.g, payload2 as Runnable)
            }
            12 -> {
                q1.a.i(payload1 as q1.a, payload2 as Exception)
            }
            13 -> {
                wm.m(payload1 as wm, payload2 as MaxErrorImpl)
            }
            14 -> {
                z6.a.d(payload1 as z6.a, payload2 as z6)
            }
            15 -> {
                MediationServiceImpl.d.a(payload1 as MediationServiceImpl.d, payload2 as MaxAd)
            }
            16 -> {
                com.applovin.impl.mediation.g.w(payload1 as com.applovin.impl.mediation.g, payload2 as Activity)
            }
            17 -> {
                val hashtagFragment = payload1 as HashtagFragment
                val binding = hashtagFragment.binding
                if (binding != null) {
                    // Nothing is posted when the binding or its bottomView is null.
                    binding.bottomView?.let { view ->
                        val show = (payload2 as HashtagUiState).showBottomView
                        (if (show) view else null)?.post(FragmentTask(hashtagFragment, 4))
                    }
                }
            }
            18 -> {
                val callbacks = payload1 as ArrayList<Pair<Any, Any>>
                val requests = payload2 as GraphRequestBatch
                // All per-request callbacks run before any batch callback.
                for (pair in callbacks) {
                    (pair.first as GraphRequest.Callback).onCompleted(pair.second as GraphResponse)
                }
                for (batchCallback in requests.callbacks) {
                    batchCallback.onBatchCompleted(requests)
                }
            }
            19 -> {
                // payload1 is passed uncast, so A7.a accepts any value for it.
                A7.a(payload1, payload2 as A7)
            }
            20 -> {
                val adapter = payload1 as ImageAdapter
                val imageItem = payload2 as ImageItem
                // The index is taken before removal, since afterwards indexOf would give -1; with
                // duplicates, both indexOf and remove act on the first occurrence, so the index
                // matches the removed element.
                val indexOf = adapter.items.indexOf(imageItem)
                // An item not in the list makes remove return false, and no adapter update is
                // scheduled.
                if (adapter.items.remove(imageItem)) {
                    TaskExecutors.MainExecutor.execute(AdapterTask(adapter, indexOf, 4))
                }
            }
            21 -> {
                // The player is fetched from the row first and passed to the function; the
                // function's return value is discarded.
                val player = (payload2 as PlayerRow).player()
                (payload1 as Function1<Any?, Any?>).invoke(player)
            }
            22 -> {
                b7.c(payload1 as b7, payload2 as IronSourceError)
            }
            23 -> {
                kl.g(payload1 as kl, payload2 as String)
            }
            24 -> {
                rl.e(payload1 as rl, payload2 as Runnable)
            }
            25 -> {
                `ur$a`.b(payload1 as mr, payload2 as ir)
            }
            26 -> {
                com.ironsource.z6.c(payload1 as com.ironsource.z6, payload2 as IronSourceError)
            }
            27 -> {
                zk.i(payload1 as zk, payload2 as LevelPlayAdInfo)
            }
            28 -> {
                val imageView = payload1 as RXImageView
                val device = Device.Auto
                // The shape result gives width and height as graph values rather than plain
                // numbers, so every step below combines them through the ops helpers on the same
                // device.
                val shapeResult: ShapeOfResult = ShapeOps.shapeOf(payload2 as RXVirtualImageARGB8, "shapeOfInputImage", device)
                val width = shapeResult.width()
                val height = shapeResult.height()
                val condition = ArithmeticOps.compare(width, height, "condition", device)
                val repeatCount = ValueOps.copy(imageView.repeatCount, "repeatCountCopy", device)
                // The repeat count stays on one axis and the other axis is scaled by the aspect
                // ratio so tiles cover equal pixel spans on both. With width 200, height 100 and
                // repeatCount 4, the first choice gives 100 / (200 / 4) = 2, i.e. 50-pixel tiles
                // on both axes; the second gives 200 / (100 / 4) = 8, i.e. 25-pixel tiles.
                val repeatValue = SelectOps.select(
                    condition,
                    ArithmeticOps.divide(height, ArithmeticOps.divide(width, repeatCount, "width/repeatVal", device), "height/divX", device),
                    ArithmeticOps.divide(width, ArithmeticOps.divide(height, repeatCount, "height/repeatVal", device), "width/yDiff", device),
                    device
                )
                // Under the same condition that picked repeatValue, the vertical input takes
                // repeatValue and the horizontal input takes repeatCount; when the condition fails
                // the roles swap.
                val verticalValue = ValueOps.cache(SelectOps.select(condition, repeatValue, repeatCount, device), "repeatValueVertical cache", device)
                (verticalValue as RXValueImpl).bindGraph(imageView.graphId())
                imageView.shaderNode.setInput("repeatCountVertical", verticalValue)

                val horizontalValue = ValueOps.cache(SelectOps.select(condition, repeatCount, repeatValue, device), "repeatValueHorizontal cache", device)
                (horizontalValue as RXValueImpl).bindGraph(imageView.graphId())
                imageView.shaderNode.setInput("repeatCountHorizontal", horizontalValue)
            }
            else -> {
                val settingsParams = payload2 as SettingsParams
                val settingsManager = payload1 as SettingsManager
                // The request parameters built here carry the id reported to the listener and are
                // reused by every task and query below.
                val requestParams = settingsManager.buildRequestParams(settingsParams)
                settingsManager.requestListener.onRequestStarted(requestParams.id)
                settingsManager.post(SettingsTask(20, requestParams, settingsManager))
                val settingsService = settingsManager.settingsService
                val localConfig = settingsService.localConfig
                val result: SettingsResult = if (localConfig.isAvailable()) {
                    val root = localConfig.load().content
                    // Content that is not a JSON object or lacks pa_automation throws out of
                    // run(), since this branch has no catch.
                    if (root !is JsonObject || !root.has("pa_automation")) {
                        throw IllegalStateException("config file has wrong structure")
                    }
                    // Gson returns null for a missing member, so an absent setting object reaches
                    // the same IllegalStateException.
                    val setting = root.getAsJsonObject("pa_automation").getAsJsonObject("setting")
                        ?: throw IllegalStateException("config file has wrong structure")
                    // A usable local config yields a result built with the flag true, while its
                    // absence yields JsonNull with false; isApplied below decides whether the
                    // network path is needed at all.
                    SettingsResult(setting, true)
                } else {
                    val empty = JsonNull.INSTANCE
                    SettingsResult(empty, false)
                }
                if (result.isApplied) {
                    // Local settings finish the request here: both completions are signalled and
                    // no loadSettings or fetch call is made.
                    settingsManager.applySettings(true, result.appliedState, result.settingsTag)
                    settingsManager.completion.complete()
                    settingsService.completion.complete()
                } else {
                    settingsManager.post(RequestTask(requestParams, 21))
                    val analytics = settingsManager.analytics
                    val deviceId = analytics.device().id()
                    settingsManager.post(RequestCallback(requestParams, 14))
                    // The provider's country code is only the starting value; a non-null country
                    // code in the loaded response replaces it, and the second query carries
                    // whichever applies.
                    var countryCode = settingsManager.countryCodeProvider.getCountryCode()
                    val response = settingsManager.loadSettings(SettingsQuery(requestParams, deviceId, countryCode))
                    val responseCountryCode = response.countryCode
                    if (responseCountryCode != null) {
                        countryCode = responseCountryCode
                    }
                    val query = SettingsQuery(requestParams, deviceId, countryCode)
                    // The request combines the loaded response's applied flag, tag and timestamp
                    // with a flag that is true only when that response was not cached.
                    val request = SettingsRequest(
                        query,
                        analytics.subscription.status,
                        response.isApplied,
                        !response.isCached,
                        response.settingsTag,
                        response.timestamp,
                        null
                    )
                    // When offline, a task holding the manager and request is registered to run on
                    // reconnection, and fetched stays null so the loaded response is applied for
                    // now.
                    val fetched: SettingsResult? = if (analytics.network.state().type != "NO_INTERNET") {
                        settingsService.fetch(request)
                    } else {
                        analytics.network.onConnected(com.appsflyer.internal.g(10, settingsManager, request))
                        null
                    }

                    // A fetch that returns null or a non-applied result falls back to applying the
                    // values from the loaded response.
                    if (fetched != null && fetched.isApplied) {
                        settingsManager.applySettings(true, fetched.appliedState, fetched.settingsTag)
                        val preview = requestParams.preview
                        if (preview != null) {
                            val target = preview.target
                            if (target != null) {
                                val previewController = settingsManager.previewController
                                // The preview store is told that settings were applied only when
                                // the request's preview target matches the current selection in
                                // AppPreviewState; with no preview or target, no action is
                                // dispatched.
                                if (PreviewMatcher.matches(
                                        target,
                                        (previewController.store.state.value as AppPreviewState).selection
                                    )
                                ) {
                                    previewController.store.dispatch(PreviewAction.SettingsApplied)
                                }
                            }
                        }
                    } else {
                        settingsManager.applySettings(response.isApplied, response.appliedState, response.settingsTag)
                    }
                    // Both completions are signalled on every path that reaches here, including
                    // the offline one with its reconnect fetch still pending.
                    settingsManager.completion.complete()
                    settingsService.completion.complete()
                }
            }
        }
    }
}
