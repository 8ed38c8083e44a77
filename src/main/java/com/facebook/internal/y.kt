/*
 * Implements many single-method callback, provider and subtitle interfaces in one class that holds
 * one target and a numeric type. Each override casts target to the class its interface expects and
 * forwards the call. A mismatched target surfaces as ClassCastException only when that callback
 * fires. Only provide() reads type, choosing between an instance holder and another
 * InstanceSource. The list constructor fixes type 13 and stores a read-only list, which getCues
 * returns as the cues for any non-negative time. The install-referrer constructor fixes type 0 and
 * keeps the client for the setup callback.
 */
package com.facebook.internal

import android.graphics.Bitmap
import android.os.RemoteException
import android.view.View
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.internal.mlkit_vision_barcode.zzki
import com.google.android.gms.internal.mlkit_vision_barcode.zzkj
import com.google.android.gms.internal.mlkit_vision_barcode.zzkl
import com.google.android.gms.internal.mlkit_vision_barcode.zzla
import com.google.android.gms.internal.mlkit_vision_barcode.zznk
import com.google.android.gms.internal.mlkit_vision_barcode.zznp
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.Subtitle
import com.google.android.exoplayer2.util.Assertions
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import javax.inject.Provider
import kotlin.coroutines.Continuation
import com.renlenex.challenge.fragment.ChallengeVotingFragment
import com.renlenex.editor.base.ToolType
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.editor.core.CacheableBitmap
import com.renlenex.studio.editor.tool.enhance.EnhancementFragment
import com.renlenex.studio.editor.video.squarefitNew.Mode
import com.renlenex.studio.editor.video.squarefitNew.VideoSquareFitToolFragment
import com.renlenex.subscription.management.AiCreditManagementScreenFragment
import com.renlenex.subscription.transformable.TransformableScreenEvent
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumSet
import java.util.UUID
import java.util.concurrent.TimeUnit
import garteto.backgroundpicker.BackgroundPickerListener
import garteto.backgrounds.BackgroundItemData
import garteto.backgrounds.ImageBackgroundItem
import garteto.barcode.BarcodeModule
import garteto.bitmaptasks.BitmapTask
import garteto.callables.TaskCallable
import garteto.continuations.ResultContinuation
import garteto.enhancecallbacks.EnhancementCallback
import garteto.editorflow.ToolDirectory
import garteto.executors.TaskExecutors
import garteto.installmodule.InstanceHolder
import garteto.installservice.InstallService
import garteto.installsource.InstanceSource
import garteto.installtasks.ErrorRegistry
import garteto.installtasks.InstallTask
import garteto.lazy.LazyValue
import garteto.loading.LoadingScreen
import garteto.loadingcallbacks.LoadingCallback
import garteto.registrytasks.RegistryTask
import garteto.requestcallbacks.RequestCompleteSubscriber
import garteto.adapter.ShopAdapter.ShopAdapterCallback
import garteto.shopads.ShopAdRequest
import garteto.shopcallbacks.UserItemsCallback
import garteto.snapkit.SnapKitModule
import garteto.subscriptionevents.SubscriptionEventHandler
import garteto.tops.TopsItemModel.TopsItemModelCallback
import garteto.votingcallbacks.VotingListener

/**
 * Shared implementation of several callback interfaces; [type] selects the behaviour
 * where one method serves more than one use.
 */
class y : InstallReferrerStateListener, UserItemsCallback, ObjectConstructor<Any>, SubscriptionEventHandler,
    Provider<Any?>, BackgroundPickerListener, OnFailureListener, InstanceSource, zznk, InstallTask,
    EnhancementCallback, VotingListener, Subtitle, LoadingCallback, RequestCompleteSubscriber {

    /**
     * Read only by provide(). Values 0 and 13 come from the dedicated constructors, and all others
     * come from the caller.
     */
    val type: Int
    /**
     * Kept for the object's lifetime and cast by every override to the class it needs.
     */
    val target: Any?

    constructor(target: InstallReferrerClient, callback: InstallReferrerUtil.Callback) {
        // The client is kept so onInstallReferrerSetupFinished can read the referrer from it and
        // end its connection.
        type = 0
        this.target = target
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Stores an unmodifiable view rather than a copy. Later changes to the original list show
     * through it, while writes through the view throw UnsupportedOperationException.
     */
    constructor(list: ArrayList<*>) {
        type = 13
        target = Collections.unmodifiableList(list)
    }

    /**
     * Only ImageBackgroundItem is accepted; any other BackgroundItemData fails the cast. The URL
     * and resource id are both written to the fragment before the mode switches to BACKGROUND.
     */
    override fun onItemSelected(path: String, position: Int, itemData: BackgroundItemData) {
        val value = (itemData as ImageBackgroundItem).url.value
        val fragment = target as VideoSquareFitToolFragment
        fragment.backgroundUrl = value
        fragment.backgroundResourceId = itemData.resourceId
        fragment.selectMode(Mode.BACKGROUND)
    }

    override fun registerRequestCompleteListener(requestCompleteCallbackListener: TopsItemModelCallback) {
    }

    override fun onDismissed() {
        (target as LoadingScreen).setLoading(false)
    }

    /**
     * Dismiss is the only handled event. Any other TransformableScreenEvent throws
     * NoWhenBranchMatchedException, and a non-event argument throws ClassCastException. On
     * Dismiss, the view model is taken from the fragment's lazy holder and marked not visible.
     */
    override fun onEvent(events: Any?) {
        events as TransformableScreenEvent
        if (events !is TransformableScreenEvent.Dismiss) {
            throw NoWhenBranchMatchedException()
        }
        (((target as AiCreditManagementScreenFragment).viewModelLazy as LazyValue<*>).value as SubscriptionCommonViewModel)
            .setScreenVisible(false)
    }

    /**
     * Both onDismissed and onClosed end in setLoading(false), so the screen leaves its loading
     * state whichever of the two callbacks arrives.
     */
    override fun onClosed() {
        (target as LoadingScreen).setLoading(false)
    }

    /**
     * Builds an empty EnumSet for a Gson value of type EnumSet<E>. target must be a
     * ParameterizedType whose first argument is a Class; for example, EnumSet<TimeUnit> yields an
     * empty set of TimeUnit. A raw EnumSet, or a wildcard or type-variable argument, fails with
     * JsonIOException. EnumSet.noneOf itself throws if the class is not an enum.
     */
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        // The element type is erased at runtime, so the type argument only satisfies the compiler
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<TimeUnit>)
    }

    /**
     * The subtitle has exactly one event time, at index 0 with time 0; any other index fails the
     * argument check.
     */
    override fun getEventTime(index: Int): Long {
        Assertions.checkArgument(index == 0)
        return 0L
    }

    /**
     * Signals completion only: the adapter callback is told loading finished, and the loaded items
     * are not passed to it from here.
     */
    override fun onItemsLoaded(shopItems: List<ShopItem>) {
        ((target as ShopAdRequest).callback as ShopAdapterCallback).onLoaded()
    }

    /**
     * A null kitPluginType becomes a NullPointerException with the same message provide() uses, so
     * callers of get() never receive null.
     */
    override fun get(): Any? {
        val pluginType = (target as SnapKitModule).kitPluginType
        return pluginType ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * Example: timeUs -5 returns index 0, meaning the event at time 0 is still ahead. timeUs 0 or
     * later returns -1, meaning no later event exists.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return if (timeUs < 0L) 0 else -1
    }

    /**
     * isAdded() keeps the enhancement from being applied to a fragment that is not attached.
     * onEnhanceRequested applies it with no such check.
     */
    override fun onEnhanceReady() {
        val fragment = target as EnhancementFragment
        if (fragment.isAdded()) {
            EnhancementFragment.applyEnhancement(fragment)
        }
    }

    /**
     * onItemsShown is reported only when the adapter exists and holds at least one item. An
     * adapter with 0 items reports nothing, while one with 3 items reports once per call.
     */
    override fun onVotingDataLoaded() {
        val fragment = target as ChallengeVotingFragment
        val adapter = fragment.adapter as RecyclerViewAdapter?
        if (adapter != null) {
            val list = Collections.unmodifiableList(adapter.items)
            if (list != null && list.size > 0) {
                fragment.getViewModel().onItemsShown()
            }
        }
    }

    /**
     * Negative times give an empty list. Time 0 onward gives the same stored list, which matches
     * the single event time at 0.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        return if (timeUs >= 0L) {
            @Suppress("UNCHECKED_CAST")
            target as List<Cue>
        } else {
            Collections.emptyList<Cue>()
        }
    }

    override fun onPickerClosed() {
        (target as VideoSquareFitToolFragment).closeBackgroundPicker()
    }

    /**
     * Starts a background task on the new bitmap whose result continues into the fragment in
     * BACKGROUND mode. Without waiting for that task, it releases the previous cached background,
     * if any, before overwriting the reference. It then stores a new CacheableBitmap backed by a
     * randomly named file in the square-fit cache directory. updatePreview runs immediately, while
     * the background task may still be running.
     */
    override fun onBitmapSelected(bitmap: Bitmap, path: String, position: Int, itemData: BackgroundItemData) {
        val mode = Mode.BACKGROUND
        val bitmapTask = BitmapTask(bitmap, 18)
        val fragment = target as VideoSquareFitToolFragment
        Tasks.call(TaskExecutors.background, TaskCallable(bitmapTask, 5))
            .continueWith(ResultContinuation(fragment, 2, mode, null))
        val backgroundBitmap = fragment.backgroundBitmap
        if (backgroundBitmap != null) {
            backgroundBitmap.release()
        }
        fragment.backgroundBitmap = CacheableBitmap(
            bitmap,
            File(ToolDirectory.cacheDir(ToolType.SQUARE_FIT), UUID.randomUUID().toString()),
            true
        )
        fragment.updatePreview()
    }

    /**
     * Removes the pending placeholder view from the holder's container and makes the view with the
     * given id visible (0) in its place.
     */
    override fun onFailure() {
        val callback = (target as ShopAdRequest).callback as ShopAdapterCallback
        val holder = callback.holder
        holder.container.removeView(callback.pendingView)
        holder.container.findViewById<View>(2131366422).setVisibility(0)
    }

    /**
     * Resumes the waiting coroutine with false instead of an exception, so a failure reads as a
     * negative result; the exception itself is discarded.
     */
    override fun onFailure(exception: Exception) {
        @Suppress("UNCHECKED_CAST")
        (target as Continuation<Boolean>).resumeWith(Result.success(false))
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Once CrashShieldHandler marks this object as crashing, the callback does nothing.
        if (CrashShieldHandler.isObjectCrashing(this)) return
        val client = target as InstallReferrerClient
        try {
            // In the install-referrer response codes, 0 is OK and 2 is FEATURE_NOT_SUPPORTED. Code
            // 2 still sets is_referrer_updated, while other codes such as SERVICE_UNAVAILABLE
            // leave it unset.
            if (responseCode != 0) {
                if (responseCode == 2) {
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                // A RemoteException returns at once, skipping both the updated flag and
                // endConnection.
                val installReferrer: ReferrerDetails = try {
                    client.getInstallReferrer()
                } catch (e: RemoteException) {
                    return
                }
                // Example: a referrer containing "utm_source=fb_ads" is stored, while
                // "utm_source=search" is not. The contains checks are case-sensitive, so "FB" does
                // not match.
                val referrerURL = installReferrer.getInstallReferrer()
                // The referrer is stored only when one of the two checks against "fb" or
                // "facebook" passes.
                if (referrerURL != null && (referrerURL.contains("fb")
                            || referrerURL.contains("facebook"))
                ) {
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrerURL).apply()
                }
                // Set on every OK response whether or not a referrer was stored; apply() writes
                // the preference asynchronously.
                FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
            // Errors from endConnection are swallowed, so they never reach CrashShieldHandler.
            try {
                client.endConnection()
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            // Any other throwable from this block, including one from a preference write, is
            // passed to CrashShieldHandler together with this object.
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    override fun onEnhanceRequested() {
        EnhancementFragment.applyEnhancement(target as EnhancementFragment)
    }

    /**
     * The changed flag is not consulted; every call redraws the preview.
     */
    override fun onStateChanged(changed: Boolean) {
        (target as VideoSquareFitToolFragment).updatePreview()
    }

    /**
     * Marks the event thick or thin according to BarcodeModule.isThickClient(), attaches a details
     * object built from target, and returns the wrapped event. target must be a zzkj.
     */
    override fun zza(): zznp {
        val event = zzkl()
        event.zze(if (BarcodeModule.isThickClient()) zzki.TYPE_THICK else zzki.TYPE_THIN)
        val details = zzla()
        details.zzb(target as zzkj)
        event.zzh(details.zzc())
        return zznp.zzd(event)
    }

    /**
     * The two paths differ in null handling. Type 4 returns the holder's instance as it is, null
     * included. Every other type asks another InstanceSource and turns a null result into
     * NullPointerException.
     */
    override fun provide(): Any? {
        when (type) {
            4 -> return (target as InstanceHolder).instance
            else -> {
                val service = (target as InstanceSource).provide() as InstallService?
                if (service == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                return service
            }
        }
    }

    override fun execute() {
        val registry = target as ErrorRegistry
        // Registers, under the key "split-install-errors", a task that refers back to the same
        // registry.
        registry.register("split-install-errors", RegistryTask(registry, 8))
    }
}
