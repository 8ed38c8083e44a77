/*
 * Routes many unrelated callback interfaces through one class: each override casts the
 * constructor's target and payload to the types its callback needs, then does that callback's
 * work. Where one interface serves several callers (then, handleEvent, handleString), kind picks
 * the branch, and the other overrides ignore kind. Nothing changes between calls beyond what the
 * callbacks themselves touch, so an instance must be built with a target and payload that match
 * the interface it is registered for, or the casts throw. apply is the heaviest path: it loads a
 * batch of persisted events across priorities from an open SQLiteDatabase and attaches their
 * metadata.
 */
package garteto.dispatch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.sqlite.SQLiteDatabase

import com.applovin.impl.h4
import com.ds.renlenex.view.snackbar.RenlenexSnackBar
import com.google.android.datatransport.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.inmobi.media.W9
import com.inmobi.media.Y9
import com.renlenex.challenge.fragment.ChallengeVotingFragment
import com.renlenex.create.selection.factory.EffectLoader
import com.renlenex.draw.DrawProjectSyncActivity
import com.renlenex.image.ImageItem
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import com.renlenex.picore.memory.Node
import com.renlenex.pieffects.effect.BaseSketchEffect
import com.renlenex.pieffects.parameter.NumericParameter
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopConstants
import com.renlenex.studio.apiv3.model.Settings
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.tool.curves.RGBConvertView
import com.renlenex.subscription.SubscriptionOfferSwitcherEntity
import com.renlenex.subscription.components.tabswitcher.TabSwitcherEvent
import com.renlenex.subscription.cycle.SubscriptionRadioBoxDSSection
import com.renlenex.subscription.entity.RadioBoxDS
import com.renlenex.subscription.switcher.SubscriptionOfferScreenSwitcherFragment
import com.renlenex.subscription.unlock.UnlockEvent

import garteto.analytics.AppEventsStarter
import garteto.appevents.AppEventsInitializer
import garteto.banner.SnackBarEvent
import com.android.billingclient.api.PurchasesUpdatedListener as PurchaseUpdateCallback
import garteto.dialog.ActionDialog
import garteto.effectload.EffectLoadCallback
import garteto.events.EventHandler
import garteto.messaging.IntentTaskHandler
import garteto.reporting.ErrorReporter
import garteto.persistence.EventDatabase
import garteto.radiobox.RadioBoxView
import garteto.runnable.TaskRunnable
import garteto.shop.ShopItemPreviewFragment
import garteto.shop2.ShopManager
import garteto.animation.FadeOutListener
import garteto.utils.ToastUtils
import garteto.voting.HorizontalVotingPreviewFragment
import garteto.voting.VerticalVotingPreviewFragment
import garteto.voting.VotingPreviewFragment
import garteto.voting.VotingPreviewListener

import kotlin.NoWhenBranchMatchedException
import kotlin.Pair

/**
 * Shared callback implementation; [kind] selects which body runs for callbacks
 * that serve more than one caller.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Node.Processor, Continuation<Any?, Any?>, EventHandler, AppEventsInitializer, ActionDialog.OnActionListener,
    h4.b, RGBConvertView.Listener, OnFailureListener, PurchaseUpdateCallback, EventDatabase.DbFunction,
    OnCompleteListener<Any?> {

    /**
     * Loads up to loadBatchSize events for the payload context, then tops the list up with events
     * of the other priorities on the same backend and extras. It then reads event_metadata rows
     * for every loaded id and rebuilds each event with its metadata. Example: with a batch size of
     * 50 and 30 events at the context's own priority, 20 slots are left for the next priority in
     * Priority order, and so on until the remaining count reaches zero.
     */
    override fun apply(o1: Any?): Any? {
        val database = o1 as SQLiteDatabase
        val store = target as EventDatabase
        val config = store.config
        val limit = config.loadBatchSize()
        val context = payload as TransportContext
        // The returned list is changed in place below by addAll and listIterator.set, so the same
        // object holds the final result.
        val list = store.loadEvents(database, context, limit)
        val values = Priority.values()
        val length = values.size
        var i = 0
        // fill the remaining batch space with events of the other priorities
        while (i < length) {
            val priority = values[i]
            // The context's own priority is skipped because its events were loaded above.
            if (priority != context.priority) {
                // The remaining count shrinks as each priority adds events; once it is zero or
                // less the loop stops, and priorities later in the order are not queried.
                val remaining = config.loadBatchSize() - list.size
                if (remaining <= 0) {
                    break
                }
                // A copy of the context that differs only in priority, so the extra events come
                // from the same backend and extras.
                val contextBuilder = TransportContext.builder()
                contextBuilder.setBackendName(context.getBackendName())
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                contextBuilder.setPriority(priority)
                contextBuilder.setExtras(context.getExtras())
                list.addAll(store.loadEvents(database, contextBuilder.build(), remaining))
            }
            i++
        }
        val map = HashMap<Long, MutableSet<EventDatabase.MetadataEntry>>()
        // Builds an IN clause from the loaded ids, e.g. ids 4, 7 and 9 give event_id IN (4,7,9).
        val builder = StringBuilder("event_id IN (")
        var index = 0
        while (index < list.size) {
            builder.append((list[index] as PersistedEvent).getId())
            // A comma goes after every id except the last.
            if (index < list.size - 1) {
                builder.append(',')
            }
            index++
        }
        builder.append(')')
        val cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            builder.toString(),
            null,
            null,
            null,
            null
        )
        // The finally block closes the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups metadata rows by event id, creating the set on the first row seen for
                // that id.
                var set = map[eventId]
                if (set == null) {
                    set = HashSet()
                    map[eventId] = set
                }
                set.add(EventDatabase.MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // Replaces each event that has metadata with a rebuilt copy through listIterator.set,
        // which keeps list order and size; events with no metadata rows stay as loaded.
        val listIterator = list.listIterator()
        while (listIterator.hasNext()) {
            val event = listIterator.next() as PersistedEvent
            if (!map.containsKey(event.getId())) {
                continue
            }
            val eventBuilder = event.getEvent().toBuilder()
            for (entry in map[event.getId()]!!) {
                eventBuilder.addMetadata(entry.key, entry.value)
            }
            val eventId = event.getId()
            val transportContext = event.getTransportContext()
            val updatedEvent = eventBuilder.build()
            listIterator.set(PersistedEvent.create(eventId, transportContext, updatedEvent))
        }
        return list
    }

    /**
     * Passes target and payload, cast to their expected types, together with the billing result
     * and the purchase list (which may be null) to Y9.a.
     */
    override fun onPurchasesUpdated(
        result: com.android.billingclient.api.BillingResult,
        list: MutableList<com.android.billingclient.api.Purchase>?
    ) {
        Y9.a(target as Y9, payload as W9, result, list)
    }

    /**
     * Starts codeless app events only when the fetched settings enable codeless events, the SDK
     * reports codeless setup as enabled, and AppEventsStarter.started is still false. Each step is
     * wrapped so that any throwable goes to CrashShieldHandler instead of propagating. A class
     * already marked as crashing is skipped entirely.
     */
    override fun initAppEvents() {
        val appId = payload as String
        if (!CrashShieldHandler.isObjectCrashing(AppEventsStarter::class.java)) {
            val settings = target as FetchedAppSettings?
            try {
                var enabled = false
                // A null settings object counts as disabled.
                val appEventsEnabled = settings != null && settings.codelessEventsEnabled
                // If FacebookSdk is marked as crashing, enabled stays false and nothing starts.
                if (!CrashShieldHandler.isObjectCrashing(FacebookSdk::class.java)) {
                    try {
                        enabled = FacebookSdk.getCodelessSetupEnabled()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, FacebookSdk::class.java)
                    }
                }
                if (appEventsEnabled && enabled) {
                    val starter = AppEventsStarter.INSTANCE
                    if (CrashShieldHandler.isObjectCrashing(starter)) {
                        return
                    }
                    try {
                        if (AppEventsStarter.started) {
                            return
                        }
                        // The flag is set before the task is queued, so a second call returns
                        // early even if the first task has not run yet.
                        AppEventsStarter.started = true
                        // The work runs on the SDK executor, not on the calling thread.
                        FacebookSdk.getExecutor().execute(TaskRunnable(appId, 15))
                        return
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, starter)
                        return
                    }
                }
                return
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, AppEventsStarter::class.java)
            }
        }
    }

    /**
     * Continuation body chosen by kind: kind 1 pushes a shop item update, and any other kind opens
     * or re-shows the voting preview at the position given by the task. Both branches return null,
     * so any chained task's result is null.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            1 -> {
                val holder = target as ShopItemPreviewFragment
                // The payload serves only as a null check; the item actually sent is the
                // fragment's own shopItem.
                if ((payload as ShopItem?) != null) {
                    try {
                        ShopManager.notifyUpdate(
                            listOf((holder.shopItem as ShopItem)),
                            ShopConstants.UpdateType.UPDATE
                        )
                    } catch (e: Exception) {
                        // a failed shop update is ignored
                    }
                }
                return null
            }
            else -> {
                val fragment = target as ChallengeVotingFragment
                val model = fragment.getViewModel()
                // Reading the result throws if the task failed; a null result resets the position
                // to 0.
                val result = task.result as Int?
                model.currentPosition = if (result != null) result.toInt() else 0
                val activity = fragment.activity
                // There is no fragment manager when the fragment has no activity or the activity
                // is finishing, and in that case nothing is shown.
                val fragmentManager = if (activity != null) {
                    if (activity.isFinishing) null else activity.supportFragmentManager
                } else {
                    null
                }
                if (fragmentManager != null) {
                    // Reuses a preview already registered under the tag; otherwise creates a
                    // vertical or a horizontal one depending on the setting.
                    val previewFragment =
                        (fragmentManager.findFragmentByTag("voting_preview_fragment.tag") as VotingPreviewFragment?)
                            ?: if (Settings.isVerticalVotingEnabled()) {
                                VerticalVotingPreviewFragment()
                            } else {
                                HorizontalVotingPreviewFragment()
                            }
                    // The source is HORIZONTAL_VIEW only when horizontal view is enabled and the
                    // position falls inside the adapter's items. For example, position 5 with 5
                    // items falls back to GRID_VIEW, and so does a missing adapter, which counts
                    // as size 0.
                    val param = if (fragment.getViewModel().horizontalViewEnabled) {
                        val position = fragment.getViewModel().currentPosition
                        if (position < (fragment.adapter?.items?.size ?: 0)) {
                            SourceParam.HORIZONTAL_VIEW
                        } else {
                            SourceParam.GRID_VIEW
                        }
                    } else {
                        SourceParam.GRID_VIEW
                    }
                    val value = param.value
                    val viewModel = fragment.getViewModel()
                    val item = payload as ImageItem
                    val challenge = viewModel.getChallengeInfo()
                    // The analytics event is tracked only when challenge info is present; the
                    // preview opens either way.
                    if (challenge != null) {
                        val pair = Pair(EventParam.CHALLENGE_ID.value, challenge.id)
                        val pair1 = Pair(EventParam.CHALLENGE_NAME.value, challenge.name)
                        val contestType = challenge.type.name.lowercase()
                        val pair2 = Pair(EventParam.CONTEST_TYPE.value, contestType)
                        val pair3 = Pair(EventParam.PHOTO_STRING_ID.value, item.getId().toString())
                        val state = challenge.state ?: ""
                        val pair4 = Pair(EventParam.STATE.value, state)
                        val pair5 = Pair(EventParam.SOURCE.value, value)
                        val type = item.getType()
                        val pair6 = Pair(EventParam.TYPE.value, type)
                        val creator = challenge.owner
                        val creatorId = creator?.userId().toString()
                        viewModel.trackEvent(
                            "challenge_carousel_page_open",
                            mapOf(pair, pair1, pair2, pair3, pair4, pair5, pair6, Pair(EventParam.CREATOR_ID.value, creatorId))
                        )
                    }
                    // A back-stack listener is added on every call, before the transaction is
                    // built.
                    fragmentManager.addOnBackStackChangedListener(VotingPreviewListener(fragmentManager, fragment))
                    val transaction = fragmentManager.beginTransaction()
                    // A preview that is already added is simply shown again. A new one is added
                    // under the tag and pushed to the back stack, so back navigation removes it.
                    // Both paths use commitAllowingStateLoss, which lets the commit go through
                    // even after the activity state is saved.
                    val showTransaction = if (previewFragment.isAdded) transaction else null
                    if (showTransaction != null) {
                        showTransaction.show(previewFragment)
                        showTransaction.commitAllowingStateLoss()
                    } else {
                        transaction.add(
                            2131363118,
                            previewFragment,
                            "voting_preview_fragment.tag"
                        )
                        transaction.addToBackStack("voting_preview_fragment.tag")
                        transaction.commitAllowingStateLoss()
                    }
                    // The preview listener is attached after the commit call on either path.
                    previewFragment.setPreviewListener(fragment.previewListener)
                }
                return null
            }
        }
    }

    /**
     * kind 2 handles subscription tab switches, kind 3 fades out a snackbar on Hide, and any other
     * kind treats the event as an unlock option being chosen.
     */
    override fun handleEvent(o1: Any?) {
        when (kind) {
            2 -> {
                val event = o1 as TabSwitcherEvent
                if (event is TabSwitcherEvent.TabSelected) {
                    val tabId = event.id
                    val fragment = target as SubscriptionOfferScreenSwitcherFragment
                    fragment.selectedTabId = tabId
                    // The pro tab binds mainProData and any other tab id binds mainPlusData; a
                    // missing mainScreen gives null data.
                    val data = if (tabId == "pro") {
                        val mainScreen = (payload as SubscriptionOfferSwitcherEntity).mainScreen
                        if (mainScreen != null) mainScreen.mainProData else null
                    } else {
                        val mainScreen1 = (payload as SubscriptionOfferSwitcherEntity).mainScreen
                        if (mainScreen1 != null) mainScreen1.mainPlusData else null
                    }
                    val userHadSubscriptionForPackage = (payload as SubscriptionOfferSwitcherEntity).userHadSubscriptionForPackage
                    val selectedId = event.id
                    fragment.bindMainScreen(data, selectedId, userHadSubscriptionForPackage)
                    val adapter = fragment.tabSwitcherAdapter
                    // The adapter's selection is updated after binding, and notifyDataSetChanged
                    // redraws every tab.
                    if (adapter != null) {
                        adapter.selectedId = selectedId
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // Idle does nothing; any other event subtype throws
                    // NoWhenBranchMatchedException.
                    if (event !is TabSwitcherEvent.Idle) {
                        throw NoWhenBranchMatchedException()
                    }
                }
                return
            }
            3 -> {
                val event = o1 as SnackBarEvent
                // Only Hide is acted on: alpha is animated to zero with a FadeOutListener
                // attached.
                if (event is SnackBarEvent.Hide) {
                    val renlenexSnackBar = payload as RenlenexSnackBar
                    renlenexSnackBar.animate().alpha(0.0f).setListener(FadeOutListener(renlenexSnackBar))
                }
                return
            }
            else -> {
                val event = o1 as UnlockEvent
                // Any event other than OptionSelected throws.
                if (event !is UnlockEvent.OptionSelected) {
                    throw NoWhenBranchMatchedException()
                }
                val optionId = event.optionId
                val section = target as SubscriptionRadioBoxDSSection
                val childCount = section.getChildCount()
                var i = 0
                // Child index i is paired with payload entry i. A child that is not a RadioBoxView
                // uses up an index without binding, and the loop stops at the first index with no
                // data. Example: three radio boxes and two entries bind the first two boxes and
                // then stop.
                while (i < childCount) {
                    val childAt = section.getChildAt(i)
                    if (childAt is RadioBoxView) {
                        val ds = (payload as List<RadioBoxDS>).getOrNull(i) ?: break
                        // Each box is rebound with a copy whose selected flag is true only where
                        // the view id equals the chosen option id.
                        childAt.bind(
                            ds.copy(
                                selected = childAt.getId() == optionId,
                                horizontalVisibilityRule =
                                    section.horizontalVisibilityRule
                            )
                        )
                    }
                    i++
                }
                // The event is passed on to the section's own handler, if there is one, after the
                // boxes are rebound.
                val eventHandler = section.eventHandler
                if (eventHandler != null) {
                    eventHandler.handleEvent(event)
                }
                return
            }
        }
    }

    /**
     * kind 4 opens the gallery picker and then dismisses the dialog held in payload. Any other
     * kind dismisses the dialog held in target and then runs the payload. The string argument is
     * not used.
     */
    override fun handleString(value: String) {
        when (kind) {
            4 -> {
                val activity = target as DrawProjectSyncActivity
                // If no activity can handle the launch, the error is reported and a toast is
                // shown, and the dialog is still dismissed afterwards.
                try {
                    activity.galleryLauncher.launch(null)
                } catch (e: ActivityNotFoundException) {
                    ErrorReporter.e(e)
                    ToastUtils.makeToast(2132020829, activity, 0).show()
                }
                (payload as ActionDialog).dismiss()
                return
            }
            else -> {
                (target as ActionDialog).dismiss()
                (payload as com.appsflyer.internal.e).run()
                return
            }
        }
    }

    /**
     * Forwards the event, along with target and payload, to h4.d.
     */
    override fun a(event: h4.a) {
        h4.d(target as h4, payload as h4.b, event)
    }

    /**
     * Hands the completed task and the intent held in payload to the handler held in target.
     */
    override fun onComplete(task: Task<Any?>) {
        IntentTaskHandler.onTaskComplete(target as IntentTaskHandler, payload as Intent, task)
    }

    /**
     * Reports the failure to the callback held in payload; target is not used here.
     */
    override fun onFailure(exception: Exception) {
        EffectLoader.notifyFailure(payload as EffectLoadCallback, exception)
    }

    /**
     * Renders the sketch effect into the first buffer, using the int value of the parameter named
     * by payload and the float value of the line parameter, and returns that same buffer as the
     * task result. Cancellation is checked after the parameters are read but before rendering, and
     * it yields a canceled task. Any exception, such as an empty buffer list, a missing parameter
     * or a failed cast, goes to the effect's error listener and yields a failed task.
     */
    override fun process(
        buffers: List<*>,
        params: List<*>,
        token: CancellationToken?
    ): Task<*> {
        val paramName = payload as String
        val effect = target as BaseSketchEffect
        return try {
            val argb = buffers[0] as ImageBufferARGB8888
            val map = params[0] as Map<*, *>
            val intValue = (map[paramName] as NumericParameter).value.toInt()
            val floatValue = (map["line"] as NumericParameter).value.toFloat()
            if (token != null && token.isCancellationRequested) {
                Tasks.forCanceled<Any?>()
            } else {
                effect.sketchRenderer.render(effect.renderContext, intValue, floatValue, argb)
                Tasks.forResult(argb)
            }
        } catch (e: Exception) {
            effect.errorListener.onError(e)
            Tasks.forException<Any?>(e)
        }
    }
}
