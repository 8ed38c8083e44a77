/*
 * Routes callbacks from many unrelated listener interfaces to one wrapped target object, casting
 * target to the type each callback expects. Most callbacks serve a single target type, while
 * onPanelSelected, onColorChanged, onSuccess, onResult and then also branch on kind to choose both
 * the target type and the work done. A caller must pair target and kind with the interface it
 * registers the adapter under, because every cast is unchecked and a mismatch throws
 * ClassCastException at callback time. The adapter keeps no state of its own beyond the two
 * constructor fields.
 */
package garteto.dispatch

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import com.amazon.device.ads.DTBAdMRAIDController
import com.amazon.device.ads.DTBAdView
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.impl.gc
import com.applovin.impl.r0
import com.applovin.impl.s0
import com.braze.BrazeUser
import com.braze.events.IValueCallback
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface
import com.ds.renlenex.view.text.RenlenexTextArea
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.ironsource.sdk.mediation.R
import com.renlenex.auth.impl.signup.presentation.steps.RegisterStepsFragment
import com.renlenex.auth.impl.welcome.presentation.bottomsheet.WelcomeBottomSheetFragment
import com.renlenex.export.ExportResult
import com.renlenex.home.FeedUiModel
import com.renlenex.image.ImageItem
import com.renlenex.nux.impl.presenter.analytics.AnalyticsContext
import com.renlenex.nux.impl.presenter.badgesscreen.BadgeComingSoonFragment
import com.renlenex.nux.impl.presenter.dialog.ExportSuccessFragmentDialog
import com.renlenex.nux.impl.presenter.dialog.ExportSuccessViewModel
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import com.renlenex.picore.memory.Node
import com.renlenex.pieffects.effect.ShapedSketchEffect
import com.renlenex.pieffects.parameter.NumericParameter
import com.renlenex.social.ClickAction
import com.renlenex.studio.apiv3.model.card.ChallengeCard
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.colorpicker.ColorPicker
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.dropbox.DropboxActivity
import com.renlenex.studio.editor.component.view.CenterAlignedRecyclerView
import com.renlenex.studio.editor.tool.effect.EffectWrapperFragment
import com.renlenex.studio.editor.tool.remove.tools.ObjectRemovalTool
import com.renlenex.studio.editor.tool.remove.ui.ObjectRemovalViewModel
import com.renlenex.studio.editor.tool.remove.ui.RemovalCompletedAction
import com.renlenex.studio.editor.tools.addobjects.fragments.ItemEditorCollageFragment
import com.renlenex.studio.editor.tools.addobjects.viewmodels.ItemEditorRasterFragmentViewModel
import com.renlenex.studio.editor.tools.addobjects.viewmodels.ShapeItemViewModel
import com.renlenex.studio.editor.tools.templates.colors.ColorData
import com.renlenex.studio.editor.tools.templates.colors.TemplateColorsHandler
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.tiers.SubscriptionOfferTiersFragment
import com.renlenex.subscription.unlock.UnlockState
import garteto.actionhosts.ActionHost
import garteto.analyticsevents.ChallengeEvents
import garteto.apslogging.ApsLogger
import garteto.apsviews.InterstitialAdView
import garteto.bundle.BundleBuilder as Bundles
import garteto.challengelanding.ChallengeLandingFragment
import garteto.di.DependencyContainer
import garteto.di.InstanceProvider
import garteto.effecttasks.EffectTask
import garteto.exportstate.ExportSuccessUiState
import garteto.feedholders.ReplayCardBinder
import garteto.focus.FocusListener
import garteto.gesturelisteners.GestureListener
import garteto.gestures.ButtonTap
import garteto.gestures.DoubleTap
import garteto.gestures.GestureEvent
import garteto.gestures.LikeTap
import garteto.gestures.SaveTap
import garteto.gestures.SingleTap
import garteto.handlers.ValueHandler
import garteto.itemcallbacks.ItemUpdateCallback
import garteto.network.NetworkUtils
import garteto.toggle.ScreenParams
import garteto.panels.PanelSelector
import garteto.results.ResultListener
import garteto.screens.CenterSnapHelper
import garteto.screens.NetworkStateFragment
import garteto.searchtabs.SearchTabsAdapter
import garteto.triggers.TriggerListener
import garteto.uiactions.UiAction
import garteto.valueobservers.ValueSource
import garteto.visibility.VisibilityTracker
import garteto.welcome.WelcomeState
import unnamed.ResultCallback
import kotlin.jvm.internal.Ref
import java.io.Serializable
import java.lang.ref.Reference
import java.util.Locale

/**
 * Shared callback implementation; [kind] selects which wrapped [target] a call is routed to.
 */
class ListenerAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Node.Listener, OnSuccessListener<Any?>, ValueSource.Observer, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    PanelSelector.Listener, ColorPicker.OnColorChangedListener, ResultListener, DTBMRAIDCloseButtonListener,
    FocusListener, Continuation<Any?, Any?>, IValueCallback<Any?>, EffectTask, GestureListener, TriggerListener,
    gc.a, InstanceProvider, com.applovin.impl.sdk.c.b, CenterAlignedRecyclerView.OnCenterChangedListener,
    VisibilityTracker.Callback {

    private fun ignoreStart() {}

    private fun ignoreStop() {}

    private fun ignoreTextPair(first: String, second: String) {}

    private fun ignoreKeyPair(key: String, value: String) {}

    private fun ignoreShow() {}

    private fun ignoreHide() {}

    override fun a(event: com.applovin.impl.sdk.c.a) {
        // The target is cast without a check, so an adapter built with any other target type
        // throws ClassCastException before the event is forwarded.
        com.applovin.impl.sdk.d.d(target as com.applovin.impl.sdk.d, event)
    }

    override fun a(value: Any?) {
        // Both target and value are cast without a check, so a null or differently typed value
        // fails here.
        r0.h(target as s0.a, value as s0)
    }

    /**
     * Collects the image ids at every visible position across the given recycler views and reports
     * them together in one landing-page analytics event.
     */
    override fun onVisibleViewsChanged(views: ArrayList<RecyclerView>) {
        val fragment = target as ChallengeLandingFragment
        val challenge = fragment.challengeState.challenge
        val imageIds = ArrayList<String>()
        for (view in views) {
            val range = VisibilityTracker.visibleRange(view)
            // For the cards list, the visible start is clamped up to the adapter's first image
            // position, so positions before it are skipped; e.g. a visible range [0, 5] with
            // firstImagePosition 2 becomes [2, 5].
            if (fragment.cardsRecyclerView === view) {
                val adapter = fragment.adapter
                var first = range[0]
                if (first < adapter.firstImagePosition()) {
                    first = adapter.firstImagePosition()
                }
                range[0] = first
            }
            val adapter = fragment.adapter
            // Any view other than the cards list is read through imageItems(), while the cards
            // list is read through adapter.items.
            val fromImages = view !== fragment.cardsRecyclerView
            var position = range[0]
            val last = range[1]
            // A negative start, or an end below the start, makes the view contribute no ids.
            if (position > -1 && last >= position) {
                while (position <= last) {
                    if (fromImages) {
                        val items: List<ImageItem> = adapter.imageItems()
                        // Positions at or beyond the image list's size yield null and are skipped,
                        // e.g. range [3, 6] over five images reads positions 3 and 4 only.
                        val item: ImageItem? = if (items.size > position) items[position] else null
                        if (item != null) {
                            imageIds.add("" + item.imageId())
                        }
                    } else if ((adapter.items[position] as ChallengeCard).imageItem != null) {
                        imageIds.add("" + (adapter.items[position] as ChallengeCard).imageItem!!.imageId())
                    }
                    position++
                }
            }
        }
        // The event is tracked only while the fragment is attached to an activity; otherwise the
        // collected ids are dropped.
        if (fragment.activity != null) {
            // The challenge type is sent as its enum name lowercased with the default locale, and
            // the owner id is sent as null when the challenge has no owner.
            AnalyticUtils.getInstance(fragment.activity)
                .track(
                    ChallengeEvents.landingPageImagesViewed(
                        SourceParam.LANDING_PAGE.getName(), challenge.id, challenge.name,
                        (challenge.type as Enum<*>).name.lowercase(Locale.getDefault()),
                        if (challenge.owner != null) challenge.owner!!.userId().toString() else null,
                        challenge.state, imageIds
                    )
                )
        }
    }

    /**
     * Stores the unlock toggle's label on the offer tiers fragment and reloads tier data so the
     * request reflects the new toggle state.
     */
    override fun onValueChanged(value: Any?) {
        val toggleState = value as UnlockState
        val enabled = toggleState is UnlockState.Enabled
        // A Disabled state clears the label to an empty string, while Enabled supplies its own
        // label.
        val label = when (toggleState) {
            is UnlockState.Enabled -> toggleState.label
            is UnlockState.Disabled -> ""
        }
        val fragment = target as SubscriptionOfferTiersFragment
        fragment.toggleLabel = label
        val arguments = fragment.arguments
        // If the fragment has no arguments, or the params key holds another type, the safe cast
        // passes null to fetchTiersData.
        val serializable: Serializable? = if (arguments != null) {
            arguments.getSerializable("extra.subscription.transformable.params")
        } else {
            null
        }
        // ScreenParams is rebuilt on every change, so its enabled flag always follows the latest
        // UnlockState.
        fragment.fetchTiersData(
            serializable as? TransformableScreenParams,
            ScreenParams(fragment.planType, false, enabled),
            true
        )
    }

    /**
     * Applies a panel selection to the item under edit and stores it: kind 24 drives a raster
     * item's shadow, and every other kind drives a shape item's stroke.
     */
    override fun onPanelSelected(selectedId: Int) {
        when (kind) {
            24 -> {
                val viewModel = target as ItemEditorRasterFragmentViewModel
                val rasterItem = viewModel.rasterItem
                if (rasterItem != null) {
                    // Panel id 0 turns the shadow off and any other id turns it on; e.g. selecting
                    // 3 enables the shadow and records panel "3".
                    rasterItem.setShadowEnabled(selectedId != 0, ItemUpdateCallback(viewModel, 0))
                    rasterItem.selectedPanelId = selectedId.toString()
                    rasterItem.refreshShadow()
                }
                // The id is stored whether or not a raster item exists.
                viewModel.panelStorage.preferences.putInt(selectedId, "selected_shadow_panel_id")
            }
            else -> {
                val viewModel = target as ShapeItemViewModel
                val shapeItem = viewModel.shapeItem
                if (shapeItem != null) {
                    // Same rule as the shadow branch: id 0 disables the stroke, and any other id
                    // enables it and is recorded as text.
                    shapeItem.setStrokeEnabled(selectedId != 0, ItemUpdateCallback(viewModel, 1))
                    shapeItem.selectedPanelId = selectedId.toString()
                    shapeItem.refreshStroke()
                }
                // The id is stored whether or not a shape item exists.
                viewModel.panelStorage.preferences.putInt(selectedId, "selected_stroke_panel_id")
            }
        }
    }

    override fun onStarted() {
        val kind = this.kind
    }

    /**
     * Only focus loss is acted on; gaining focus leaves the text area untouched.
     */
    override fun onFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            (target as RenlenexTextArea).clearFocus()
        }
    }

    /**
     * Forwards the trigger to the host's onAction callback as UiAction.Triggered.
     */
    override fun onTriggered() {
        (target as ActionHost).onAction.invoke(UiAction.Triggered)
    }

    override fun onStopped() {
        val kind = this.kind
    }

    /**
     * Records the position now at the centre on the snap helper each time it changes.
     */
    override fun onCenterChanged(position: Int) {
        (target as CenterSnapHelper).centerPosition = position
    }

    override fun onMessage(first: String?, second: String?) {
        val kind = this.kind
    }

    /**
     * Kind 5 applies the colour to the template colours handler as a dropper selection; any other
     * kind only writes the colour into an IntRef, so code holding that ref can read the last
     * picked value. source and fromUser are not used in either branch.
     */
    override fun onColorChanged(color: Int, source: String?, fromUser: Boolean) {
        when (kind) {
            5 -> {
                val type = ColorData.DataType.DROPPER
                TemplateColorsHandler.Selection.apply(target as TemplateColorsHandler, color, 0, type, 8)
            }
            else -> {
                (target as Ref.IntRef).element = color
            }
        }
    }

    /**
     * Titles each tab from the adapter's config at the same position. A missing config or title
     * yields an empty label instead of an exception; e.g. position 4 with three configs gets "".
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val config = (target as SearchTabsAdapter).tabConfigs.getOrNull(position)
        val title: String? = config?.tab?.title
        tab.setText(title ?: "")
    }

    /**
     * Any change to the collage's items triggers a full refresh of the collage fragment.
     */
    override fun onItemsChanged() {
        (target as ItemEditorCollageFragment).refreshCollage()
    }

    /**
     * Runs the sketch effect in place on the first input buffer and returns an already-completed
     * Task: cancelled if cancellation was requested, the same buffer on success, or the caught
     * exception.
     */
    override fun run(inputs: List<*>, params: List<*>, cancellationToken: CancellationToken?): Task<*> {
        val effect = target as ShapedSketchEffect
        val task: Task<*> = try {
            val buffer = inputs[0] as ImageBufferARGB8888
            // dissolve is read from the first params map's "dissolve" entry and converted with
            // toInt(); a missing entry fails the cast and falls into the catch below.
            val dissolve = ((params[0] as Map<*, *>)["dissolve"] as NumericParameter).value.toInt()
            // Cancellation is checked once, before the processor runs, so a cancel requested
            // during processing does not stop it.
            if (cancellationToken != null && cancellationToken.isCancellationRequested) {
                Tasks.forCanceled<Any>()
            } else {
                effect.sketchProcessor.apply(dissolve, buffer)
                Tasks.forResult(buffer)
            }
        } catch (e: Exception) {
            // Any failure, such as empty inputs, a bad cast or a missing key, is reported to the
            // effect's listener and also returned as a failed Task.
            effect.listener.reportError(e)
            Tasks.forException<Any>(e)
        }
        return task
    }

    /**
     * Maps each gesture to a ClickAction on the host fragment at the holder's current absolute
     * adapter position, always tagging the item as a REPLAY feed item.
     */
    override fun onGesture(event: GestureEvent) {
        val type = FeedUiModel.FeedItemUiModel.FeedItemType.REPLAY
        val holder = target as ReplayCardBinder.ViewHolder
        when (event) {
            is SingleTap -> {
                val fragment = holder.fragment
                val absoluteAdapterPosition = holder.absoluteAdapterPosition
                val action = ClickAction.ACTION_SINGLE_TAP
                // Single taps pass the touch coordinates as extra arguments, whereas the other
                // gestures pass the holder's itemId instead.
                fragment.onItemAction(null, absoluteAdapterPosition, action, arrayOf<Any?>(type, event.x, event.y))
            }
            is DoubleTap -> {
                holder.fragment.onItemAction(
                    null, holder.absoluteAdapterPosition, ClickAction.ACTION_DOUBLE_TAP,
                    arrayOf<Any?>(type, holder.itemId)
                )
            }
            is LikeTap -> {
                holder.fragment.onItemAction(
                    null, holder.absoluteAdapterPosition, ClickAction.ACTION_LIKE,
                    arrayOf<Any?>(type, holder.itemId)
                )
            }
            is SaveTap -> {
                holder.fragment.onItemAction(
                    null, holder.absoluteAdapterPosition, ClickAction.ACTION_SAVE,
                    arrayOf<Any?>(type, holder.itemId)
                )
            }
            is ButtonTap -> {
                holder.fragment.onItemAction(
                    null, holder.absoluteAdapterPosition, ClickAction.ACTION_BUTTON_CLICK,
                    arrayOf<Any?>(type, holder.itemId)
                )
            }
        }
    }

    /**
     * Returns the wrapped target itself as the provided instance and ignores the container.
     */
    override fun provide(container: DependencyContainer): Any {
        return target
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // Kind 1 ignores the result and re-checks connectivity to switch the fragment's offline
        // mode. Kinds 8, 11 and 14, and any other kind, hand the result to the target callback.
        when (kind) {
            1 -> {
                val fragment = target as NetworkStateFragment
                // Offline mode is set to the negation of isConnected for the fragment's current
                // activity.
                fragment.setOfflineMode(!NetworkUtils.isConnected(fragment.activity))
            }
            8 -> {
                (target as ResultCallback).invoke(result)
            }
            // The result must be a BrazeUser here; a null or differently typed result fails the
            // cast.
            11 -> InAppMessageUserJavascriptInterface.Companion.a(
                target as Function1<BrazeUser, Unit>,
                result as BrazeUser
            )
            14 -> {
                (target as ValueHandler).invoke(result)
            }
            else -> {
                (target as ValueHandler).invoke(result)
            }
        }
    }

    /**
     * Handles a fragment result according to kind. The requestKey parameter is not read in any
     * branch.
     */
    override fun onResult(bundle: Bundle, requestKey: String) {
        when (kind) {
            6 -> {
                // getInt returns 0 for an absent key, so a missing result does nothing; 1 clicks
                // the continue button and 2 reports that the no-network prompt was dismissed.
                val result = bundle.getInt("no network result key")
                val fragment = target as RegisterStepsFragment
                if (result != 1) {
                    if (result == 2) {
                        fragment.onNoNetworkDismissed()
                    }
                } else {
                    fragment.binding.continueButton.callOnClick()
                }
            }
            21 -> {
                // Only a true flag acts. It re-emits the request with the registration sid under
                // "social_fragment_result", marks the welcome session as not showing and dismisses
                // the sheet.
                if (bundle.getBoolean("open_create_account_screen", false)) {
                    val pair = Pair("open_create_account_screen", true)
                    val fragment = target as WelcomeBottomSheetFragment
                    val registrationSid = fragment.getRegistrationSid()
                    val result = Bundles.bundleOf(pair, Pair("registration_sid", registrationSid))
                    fragment.parentFragmentManager.setFragmentResult("social_fragment_result", result)
                    (fragment.sessionStateLazy.value as WelcomeState).isShowing = false
                    fragment.dismiss()
                }
            }
            26 -> {
                val openBadge = bundle.getBoolean("open_badge_coming_soon")
                val dialog = target as ExportSuccessFragmentDialog
                // Opening the badge requires a connection: when offline the dialog just dismisses,
                // and when online a BadgeComingSoonFragment is placed in the badge container.
                if (openBadge) {
                    val analyticsValue = bundle.getString("analytics_value")
                    if (!NetworkUtils.isConnected(dialog.context)) {
                        dialog.dismiss()
                    } else {
                        val baseContext = ((dialog.viewModelLazy.value as ExportSuccessViewModel).state
                            .value as ExportSuccessUiState).analyticsContext
                        // The analytics context is copied from the view model's current state with
                        // source, value and action overridden, so its other fields carry over
                        // unchanged.
                        val context = baseContext.copy(source = "save_share", value = analyticsValue, action = "claim_badge")
                        val fragment: Fragment = BadgeComingSoonFragment()
                        fragment.arguments = Bundles.bundleOf(Pair("analytics_context", context))
                        val childFragmentManager: FragmentManager = dialog.childFragmentManager
                        val transaction = childFragmentManager.beginTransaction()
                        // replace removes any fragment already in the badge container, and the new
                        // one is tagged with its class's simple name.
                        transaction.replace(
                            dialog.binding.badgeContainer.id, fragment,
                            BadgeComingSoonFragment::class.java.simpleName
                        )
                        transaction.commit()
                    }
                } else if (bundle.getBoolean("view_post")) {
                    // view_post is checked only when the badge flag is false. The dialog's own
                    // arguments are merged in after view_post, so an argument with that same key
                    // would overwrite it.
                    val result = Bundles.bundleOf(Pair("view_post", true))
                    val arguments = dialog.arguments
                    if (arguments != null) {
                        result.putAll(arguments)
                    }
                    dialog.parentFragmentManager.setFragmentResult("ExportSuccessFragmentDialog", result)
                }
            }
            else -> {
                // A missing parcel or a null action maps to -1. Only an action whose mapped code
                // is 1 tells the effects view model that the export completed.
                val exportResult = bundle.getParcelable<ExportResult>("EXPORT_RESULT_KEY")
                val action: ExportResult.Action? = exportResult?.action
                if ((if (action == null) -1 else EffectWrapperFragment.WhenMappings.actionCodes[action.ordinal]) == 1) {
                    val effectFragment = (target as EffectWrapperFragment).effectFragment
                    // Nothing happens if the wrapper has no effect fragment at that moment.
                    if (effectFragment != null) {
                        effectFragment.getEffectsViewModel().onExportCompleted(
                            true, effectFragment.activity,
                            effectFragment.getEditorParams().session.sessionId
                        )
                    }
                }
            }
        }
    }

    /**
     * Continuation step that does not inspect the task's outcome. Kind 10 finishes the
     * DropboxActivity and yields null, while other kinds queue a RemovalCompletedAction and yield
     * Unit.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            10 -> {
                val activity: Activity = target as DropboxActivity
                // -1 equals Activity.RESULT_OK, so the launching screen receives a success result
                // before the activity finishes.
                activity.setResult(-1)
                activity.finish()
                return null
            }
            else -> {
                // The current tool must be an ObjectRemovalTool; the completion action is added to
                // its action queue rather than run directly.
                val viewModel = target as ObjectRemovalViewModel
                (viewModel.currentTool() as ObjectRemovalTool).actionQueue.enqueue(RemovalCompletedAction(viewModel))
                return Unit
            }
        }
    }

    /**
     * Posts work to the main looper for the activity, then registers the close indicator view as a
     * friendly obstruction with the ad's OM SDK session.
     */
    override fun useCustomButtonUpdated() {
        val activity = target as ApsInterstitialActivity
        // The posted runnable runs later on the main thread, after this method returns, regardless
        // of what happens in the registration below.
        Handler(Looper.getMainLooper()).post(com.facebook.internal.w(activity, 7))
        try {
            // Registration is attempted only when activity.c() returns false.
            if (!activity.c()) {
                // Each link in the chain, meaning the reference, its view, the controller and the
                // session manager, may be null, and any null ends the attempt without logging.
                val adViewReference: Reference<*>? = activity.c
                if (adViewReference != null) {
                    val view: DTBAdView? = adViewReference.get() as InterstitialAdView?
                    if (view != null) {
                        val controller: DTBAdMRAIDController? = view.controller
                        if (controller != null) {
                            val dtbOmSdkSessionManager: DtbOmSdkSessionManager? = controller.dtbOmSdkSessionManager
                            if (dtbOmSdkSessionManager != null) {
                                dtbOmSdkSessionManager.addFriendlyObstruction(
                                    activity.findViewById<View>(R.id.mraid_close_indicator),
                                    FriendlyObstructionPurpose.CLOSE_AD
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: RuntimeException) {
            // A RuntimeException during registration is logged as a fatal APS exception event
            // instead of being propagated to the caller.
            ApsLogger.logEvent(
                APSEventSeverity.FATAL, APSEventType.EXCEPTION,
                " OMSDK : Unable to add close icon as friendly obstruction on geometry change", e
            )
        }
    }
}
