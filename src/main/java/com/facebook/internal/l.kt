/*
 * Routes callbacks from many unrelated listener interfaces to app objects, all through one small
 * class. Each instance holds a target `c` and an integer tag `b`. Each callback casts `c` to the
 * type that callback expects and forwards to it. For three callbacks, `onCanceled`, `onSuccess`
 * and `then`, `b` also picks the branch. The creator must pair a matching `c` and `b`, and must
 * register the instance only with the interface that fits them, because a mismatched target fails
 * with a ClassCastException when the callback runs.
 */
package com.facebook.internal

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.impl.fi
import com.ixmebex.studio.impl.skinTone.presentation.SkinToneFragment
import com.facebook.FacebookException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.ai.AiXTouchPoint
import com.renlenex.auth.impl.signup.presentation.steps.RegisterEmailExistenceFragment
import com.renlenex.auth.impl.signup.presentation.steps.view.ImeEditText
import com.renlenex.common.FontModel
import com.renlenex.common.SelectionItemModel
import com.renlenex.create.selection.factory.SketchEffectResultCallback
import com.renlenex.create.selection.service.OnlineSketchEffectAPI
import com.renlenex.logger.PALog
import com.renlenex.notifications.impl.ui.tabs.NotificationPagingFragment
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopConstants
import com.renlenex.social.auth.google.GoogleAuthFragment
import com.renlenex.studio.apiv3.model.Settings
import com.renlenex.studio.colorpicker.ColorPickerController
import com.renlenex.studio.editor.component.view.CenterAlignedRecyclerView
import com.renlenex.studio.editor.home.Tool
import com.renlenex.studio.editor.home.ui.nux.NuxView
import com.renlenex.studio.editor.tool.border.BorderFragment
import com.renlenex.studio.editor.tool.clone.CloneEditorFragment
import com.renlenex.studio.editor.tool.clone.CloneView
import com.renlenex.studio.editor.tool.effect.StandaloneEffectActivity
import com.renlenex.studio.editor.tools.addobjects.fragments.adjust.AddObjectSupportFragment
import com.renlenex.studio.editor.tools.addobjects.text.ui.viewmodels.AddTextFragmentViewModel
import com.renlenex.studio.editor.video.addobject.VideoEditorItemEditorFragment
import com.renlenex.studio.editor.video.squarefitNew.VideoSquareFitToolFragment
import com.renlenex.subscription.transformable.OfferScreenEvent
import com.renlenex.subscription.transformable.SubscriptionOfferScreenVoggleFragment
import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import com.renlenex.userProjects.internal.shareLink.options.invitationOptions.InvitationOptionsBottomSheet
import com.renlenex.userProjects.internal.shareLink.options.invitationOptions.data.InvitationOptionType
import com.renlenex.userProjects.internal.shareLink.options.invitationOptions.data.TouchPoint
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithAction
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithStore
import com.renlenex.userProjects.internal.shareLink.shareWith.ui.ShareWithResultHandler
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.Executor
import garteto.aiheaders.AiTouchPointHeader
import garteto.auth.AuthFlowHost
import garteto.cancel.CancelListener
import garteto.cardlist.CardsAdapter
import garteto.cards.PermissionCard
import garteto.clonetasks.CloneHistoryCallable
import garteto.executors.TaskExecutors as AppExecutors
import garteto.continuations.CloneHistoryContinuation
import garteto.continuations.ShopRefreshContinuation as ShopSyncContinuation
import garteto.createflow.CreateFlowFragment
import garteto.effectapply.ApplyEffectCallable
import garteto.effectresult.EffectResultContinuation
import garteto.effects.EffectRequests
import garteto.effects.SketchEffectLoader
import garteto.effecttasks.EffectTaskHolder
import garteto.events.EventsListener
import garteto.results.ResultListener
import garteto.shopdata.UserItemsSyncCall as ShopSyncCallable
import garteto.imaging.BitmapConsumer
import garteto.preferences.CreateFlowPreferences
import garteto.prefs.PreferencesCallback
import garteto.requests.FailureCallback
import garteto.settings.PreferencesHolder
import garteto.sharemapping.InvitationRoleMapper
import garteto.state.StateListener as ShopItemsCallback
import garteto.shopsync.ShopItemsCache
import garteto.shop2.ShopManager as ShopSyncManager
import garteto.signupactions.SignUpAction
import garteto.signupstore.SignUpStore
import garteto.squarefit.TaskResultReader
import garteto.squarefitresult.ModeApplyContinuation
import garteto.statechange.StateListener
import garteto.toolclick.ToolClickListener
import garteto.util.CallableAdapter
import garteto.util.ControllerCallback
import garteto.util.KeyboardUtils
import kotlinx.coroutines.Job
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * `c` is the target that each callback casts and calls. `b` is read only by `onCanceled`,
 * `onSuccess` and `then`, and every other method ignores it.
 */
class l(@JvmField val c: Any?, @JvmField val b: Int) : WebDialog.OnCompleteListener, OnFailureListener, PreferencesCallback,
    ShopItemsCallback<Any?>, ToolClickListener, Continuation<Any?, Any?>, ImeEditText.OnImeBackListener,
    EventsListener, OnSuccessListener<Any?>, CardsAdapter.Listener, SwipeRefreshLayout.OnRefreshListener,
    OnCanceledListener, ResultListener, StateListener, ColorPickerController.OnColorChangedListener, fi.b,
    OnTokenCanceledListener, OnCompleteListener<Any?>, CenterAlignedRecyclerView.OnCenterItemChangedListener {

    /**
     * `host` is not kept. The fragment becomes `c` with tag 8, the shape that `onImeBack` expects.
     */
    constructor(host: AuthFlowHost, fragment: RegisterEmailExistenceFragment) : this(fragment, 8)

    /**
     * The second argument is always true. If `onToolClick` is null, the click is dropped.
     */
    override fun onToolClicked(tool: Tool, view: View?) {
        (c as NuxView).onToolClick?.invoke(tool, true, view)
    }

    override fun a(success: Boolean, first: Any?, second: Any?) {
        fi.b(c as fi.a, success, first, second)
    }

    override fun onEvents(events: Any) {
        val event = events as OfferScreenEvent
        // Only `Dismissed` is handled. Any other event throws out of this listener, so it must
        // only be registered where `Dismissed` is the event delivered.
        when (event) {
            is OfferScreenEvent.Dismissed -> (c as SubscriptionOfferScreenVoggleFragment).viewModel().setLoading(false)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Centering a font row updates the selected text item only when one exists and the position is
     * at least 0. `updateItem(true)` runs in every case. Example: with position 3 and a provider
     * holding a font at 3, the font is applied first, then its id, font path and package path are
     * copied onto the item.
     */
    override fun onCenterItemChanged(position: Int) {
        val viewModel = c as AddTextFragmentViewModel
        val item = viewModel.selectedTextItem
        if (item != null && position > -1) {
            item.fontChanged = true
            item.fontPosition = position
            viewModel.setFontPosition(position)
            val fonts = viewModel.fontProvider
            if (fonts != null) {
                val font = fonts.getFont(position)
                if (font != null) {
                    viewModel.applyFont(font, item.origin, position)
                }
            }
            // The provider is read a second time so the item's resource fields get filled. If
            // there is no provider or no font at that position, these fields are set to null
            // rather than left as they were.
            val provider = viewModel.fontProvider
            val model: FontModel? = provider?.getFont(position)
            // A non-null font model that is not a `SelectionItemModel` makes this cast throw.
            item.resourceId = (model as SelectionItemModel?)?.id
            item.fontPath = model?.fontPath()
            item.packagePath = model?.packagePath()
            item.fontChanged = true
        }
        viewModel.updateItem(true)
    }

    override fun onPickerOpened() {}

    /**
     * A click on the card matching the stored highlighted type clears the highlight. Only
     * otherwise does the onboarding card type open onboarding. A null stored value compares as
     * "-". Example: with "create_flow_editor_onboarding" stored as highlighted, clicking that card
     * only clears the highlight and opens nothing.
     */
    override fun onCardClicked(position: Int, cardType: String?) {
        val fragment = c as CreateFlowFragment
        val preferences = CreateFlowPreferences.getInstance()
        val highlighted = preferences.getPreferences().getString("cf_highlighted_card_type", null)
        if ((highlighted ?: "-") == cardType) {
            preferences.setHighlightedCardType("")
            // If the card's view holder is not currently bound, only the preference is cleared and
            // no background is reset here.
            val holder = (fragment.recyclerView as RecyclerView).findViewHolderForAdapterPosition(position)
            if (holder != null) {
                holder.itemView.setBackgroundColor(fragment.defaultCardBackground)
            }
        } else if ("create_flow_editor_onboarding" == cardType) {
            fragment.openEditorOnboarding()
        }
    }

    /**
     * Pushes every non-null current value into the fragment first. It then marks, as a selected
     * tool, each key whose value differs from the previous state. Keys that appear only in the
     * current map are never visited by the second loop. Example: previous {a:1, b:2} and current
     * {a:1, b:5} update both a and b, then select b.
     */
    override fun onStateChanged(previousState: Map<String, Int>, currentState: Map<String, Int>) {
        val fragment = c as AddObjectSupportFragment
        for (name in currentState.keys) {
            val value = currentState[name]
            if (value != null) {
                fragment.updateParameter(value, name)
            }
        }
        for (name in previousState.keys) {
            if (previousState[name] != currentState[name]) {
                fragment.binding?.adjustSettingsView?.setupSelectedTool(name)
            }
        }
        fragment.refreshAdjustments()
        fragment.binding?.adjustSettingsView?.setupCurrentParameterUI(null)
        // The adjust view's selected tool is read back after the UI refresh, so the view model
        // selects whatever the view ended up showing.
        val selectedName = fragment.binding?.adjustSettingsView?.getSelectedToolName()
        if (selectedName != null) {
            fragment.adjustViewModel().selectTool(selectedName)
        }
    }

    override fun onPickerClosed() {}

    /**
     * This failure path and `onPreferencesReady` cast `c` to different types, so an instance built
     * for one of them throws if the other is called.
     */
    override fun onPreferencesFailed(exception: Exception?) {
        (c as FailureCallback).onFailed()
    }

    override fun onCardAction(cardType: String?, source: String?) {}

    /**
     * Only the integer colour is forwarded. `hexColor` and `fromUser` are not read, so user and
     * programmatic changes are treated alike.
     */
    override fun onColorChanged(color: Int, hexColor: String?, fromUser: Boolean) {
        (c as SkinToneFragment).skinToneViewModel().selectColor(color)
    }

    override fun onPreferencesReady(preferences: SharedPreferences?) {
        (c as PreferencesHolder).preferences = preferences
    }

    /**
     * When the fragment is attached, copies the dialog's bundle into a result intent, using empty
     * extras for a null bundle. It then finishes the host activity with result code -1, which is
     * `Activity.RESULT_OK`. When the fragment is detached, nothing happens.
     */
    override fun onComplete(bundle: Bundle?, error: FacebookException?) {
        val fragment: Fragment = c as FacebookDialogFragment
        val activity: Activity? = fragment.activity
        if (activity != null) {
            val intent = Intent()
            intent.putExtras(bundle ?: Bundle())
            activity.setResult(-1, intent)
            activity.finish()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(items: Any?) {
        val list = items as List<*>?
        val manager = c as ShopSyncManager
        PALog.debug("ShopSync", "db sync succeed")
        // The follow-up sync task is scheduled before the cache is touched, and it is scheduled
        // whether or not items arrived. The callable runs on an executor named after the manager
        // class, and its continuation runs on the main executor.
        Tasks.call(AppExecutors.named(ShopSyncManager::class.java.simpleName), ShopSyncCallable(manager, 1))
            .continueWith(AppExecutors.mainExecutor, ShopSyncContinuation(manager, 3))
        // A null list clears the cached items. A non-null list is broadcast as an update, and its
        // elements are assumed to be `ShopItem`s.
        if (list == null) {
            ShopItemsCache.items = null
        } else {
            ShopSyncManager.notifyUpdate(list as List<ShopItem>, ShopConstants.UpdateType.UPDATE)
        }
    }

    override fun onCanceled() {
        when (b) {
            // With tag 14, the pending sign-out continuation is resumed with an error, and the
            // fragment gets a fresh `Job` for the next sign-out.
            14 -> {
                val fragment = c as GoogleAuthFragment
                fragment.signOutContinuation.resumeWithError(Exception("SignOut canceled!"))
                fragment.signOutJob = Job()
            }
            else -> {
                // With any other tag, `c` is a `WeakReference`. If its referent has been
                // collected, the cancellation is dropped without notice.
                val reference = c as WeakReference<*>
                val listener = reference.get() as CancelListener?
                listener?.onCanceled()
            }
        }
    }

    /**
     * Does nothing when the card has no close handler. Otherwise it marks the permission card
     * dismissed and removes it at the same index from both the response list and `cardItems`, so
     * those two lists must stay index-aligned. A position of -1 means the card was not found.
     */
    override fun onClose() {
        val handler = (c as PermissionCard).closeHandler
        if (handler != null) {
            val fragment = handler.target as CreateFlowFragment
            fragment.permissionCardDismissed = true
            val position = fragment.findCardPosition("create_flow_permission")
            if (position != -1) {
                fragment.cardsResponse.getCards().removeAt(position)
                (fragment.cardsAdapter as RecyclerView.Adapter<*>).notifyItemRemoved(position)
                fragment.cardItems.removeAt(position)
            }
            // The no-argument `Handler` binds to the calling thread's Looper, so `onClose` has to
            // run on a Looper thread. The 2000 ms post happens even when no card was removed.
            Handler().postDelayed(com.appsflyer.internal.h(fragment, 12), 2000L)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // `c` is a request id. It leaves the pending set on any completion, whether success,
        // failure or cancellation.
        EffectRequests.pendingIds.remove(c as String)
    }

    override fun onFailure(exception: Exception) {
        (c as VideoEditorItemEditorFragment).viewModel().onApplyFailed()
        // The view model is told of the failure before the exception is logged.
        PALog.logException(exception)
    }

    override fun onRefresh() {
        val fragment = c as NotificationPagingFragment
        // The reload is started before `refreshing` is set to true.
        fragment.reload()
        fragment.refreshing = true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        val target = c
        // Tags 10, 11, 15 and 18 treat `c` as a one-argument function, and its return value is
        // discarded. Every other tag expects a `Bitmap`, and a null result is ignored.
        when (b) {
            10 -> (target as (Any?) -> Any?).invoke(result)
            11 -> (target as (Any?) -> Any?).invoke(result)
            15 -> (target as (Any?) -> Any?).invoke(result)
            18 -> (target as (Any?) -> Any?).invoke(result)
            else -> {
                val bitmap = result as Bitmap?
                if (bitmap != null) {
                    (target as BitmapConsumer).onBitmapReady(bitmap)
                }
            }
        }
    }

    /**
     * A back press while the soft keyboard shows only hides the keyboard. A later back press, with
     * the keyboard hidden, clears the email field's focus and dispatches `BackPressed`. With no
     * activity, it goes straight to the second path.
     */
    override fun onImeBack() {
        val fragment = c as RegisterEmailExistenceFragment
        val activity = fragment.activity
        if (activity != null) {
            val keyboardVisible: Boolean
            // On API 30 and later, visibility comes from the IME window insets, and missing insets
            // count as hidden. Older versions ask the `InputMethodManager` whether it is accepting
            // text.
            if (Build.VERSION.SDK_INT >= 30) {
                val rootWindowInsets = activity.window.decorView.rootWindowInsets
                keyboardVisible = if (rootWindowInsets != null) rootWindowInsets.isVisible(WindowInsets.Type.ime()) else false
            } else {
                val systemService = activity.getSystemService("input_method")
                keyboardVisible = (systemService as InputMethodManager).isAcceptingText
            }
            if (keyboardVisible) {
                KeyboardUtils.hideKeyboard(fragment.activity)
                return
            }
        }
        (fragment.binding().emailInput as View).clearFocus()
        (fragment.store() as SignUpStore).dispatch(SignUpAction.BackPressed)
    }

    /**
     * `requestKey` is not read. On API 33 and later the typed `getParcelable` is used. Older
     * versions use the untyped call with a safe cast, so a parcel of another type becomes null. A
     * null result dispatches nothing.
     */
    override fun onResult(args: Bundle, requestKey: String) {
        val parcelResult: Any? = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("InvitationOptionsBottomSheet.RESULT_ARGS_KEY", InvitationOptionsBottomSheet.Result::class.java)
        } else {
            val parcelable = args.getParcelable<Parcelable>("InvitationOptionsBottomSheet.RESULT_ARGS_KEY")
            parcelable as? InvitationOptionsBottomSheet.Result
        }
        val result = parcelResult as InvitationOptionsBottomSheet.Result?
        val handler = c as ShareWithResultHandler
        if (result != null) {
            val touchPoint = result.touchPoint
            val isSharingTypeSelector = touchPoint is TouchPoint.SharingOptions.SharingTypeSelector
            val store = handler.store
            val optionType = result.optionType
            // For the sharing-type selector, the option is mapped to a role by
            // `InvitationRoleMapper`.
            if (isSharingTypeSelector) {
                val role = InvitationRoleMapper.toRole(optionType)
                store.accept(ShareWithAction.UpdateSharingRole(role))
            } else if (touchPoint is TouchPoint.SharingOptions.LinkTypeSelector) {
                // For the link selector, CAN_COMMENT maps to COMMENTER and RESTRICTED maps to
                // RESTRICTED. Every other option falls back to VIEWER, and the role is sent as a
                // `Changing` link-permission state.
                val role = when (optionType) {
                    InvitationOptionType.CAN_COMMENT -> RoleResponse.Role.COMMENTER
                    InvitationOptionType.RESTRICTED -> RoleResponse.Role.RESTRICTED
                    else -> RoleResponse.Role.VIEWER
                }
                val permission = ShareWithStore.State.CopyLinkPermissionState.Changing(role)
                store.accept(ShareWithAction.UpdateLinkPermission(permission))
            } else if (touchPoint is TouchPoint.SharingOptions.InvitationOptions) {
                // For a member's invitation options, RESEND keeps the member's current role and
                // REMOVE removes the member. CAN_COMMENT and CAN_VIEW produce a role change only
                // when the role actually differs. Example: a VIEWER choosing CAN_VIEW dispatches
                // nothing, while choosing CAN_COMMENT changes VIEWER to COMMENTER.
                val action: ShareWithAction? = when (optionType) {
                    InvitationOptionType.RESEND -> {
                        ShareWithAction.ResendInvitation(touchPoint.role, touchPoint.memberId, touchPoint.memberEmail)
                    }
                    InvitationOptionType.CAN_COMMENT -> {
                        val role = RoleResponse.Role.COMMENTER
                        val currentRole = touchPoint.role
                        if (currentRole != role) {
                            ShareWithAction.ChangeMemberRole(touchPoint.memberId, currentRole, role)
                        } else {
                            null
                        }
                    }
                    InvitationOptionType.CAN_VIEW -> {
                        val role = RoleResponse.Role.VIEWER
                        val currentRole = touchPoint.role
                        if (currentRole != role) {
                            ShareWithAction.ChangeMemberRole(touchPoint.memberId, currentRole, role)
                        } else {
                            null
                        }
                    }
                    InvitationOptionType.REMOVE -> ShareWithAction.RemoveMember(touchPoint.memberId)
                    else -> null
                }
                if (action != null) {
                    store.accept(action)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val target = c
        // Branches on the tag. Every branch returns null except the default square-fit branch,
        // which returns `Unit`.
        when (b) {
            5 -> {
                // A null list is replaced with an empty one, so this callback never receives null
                // from this branch.
                val result = task.result as List<*>?
                val list = result ?: Collections.emptyList<Any>()
                (target as ShopItemsCallback<Any?>).onResult(list)
                return null
            }
            21 -> {
                val fragment = target as BorderFragment
                // Success requires a non-null true result. Reading `result` on a failed task
                // rethrows its exception instead.
                val success = task.result != null && task.result as Boolean
                val request = fragment.pendingRestore
                val owner = request.fragment as BorderFragment
                // On failure, the owner from `pendingRestore` is rolled back unless it has been
                // destroyed. Sticker mode goes off, the options panel becomes `View.VISIBLE` (0),
                // the saved state is restored and the sticker panel becomes `View.GONE` (8).
                if (!success) {
                    if (!owner.destroyed) {
                        owner.stickerModeEnabled = false
                        owner.editorView.setStickerMode(false)
                        owner.optionsPanel.setVisibility(0)
                        owner.restoreState(request.savedState as Bundle?)
                        owner.stickerPanel.setVisibility(8)
                    }
                }
                // On success, the editor view of `c` is only redrawn. That fragment may differ
                // from the restore request's owner.
                if (success) {
                    fragment.editorView.invalidate()
                }
                return null
            }
            23 -> {
                val view = target as CloneView
                val history = view.historyItems
                // The history chain runs only when there is at least one history item and no save
                // is in progress. The first step runs on the main executor, the second on the
                // "CloneView" executor, and the third back on main.
                if (history != null && history.size > 0 && !view.isSaving) {
                    val executor: Executor = AppExecutors.mainExecutor
                    Tasks.call(executor, CloneHistoryCallable(view, 2))
                        .continueWith(AppExecutors.named("CloneView"), CloneHistoryContinuation(view, 26))
                        .continueWith(executor, com.appsflyer.internal.d(view, 26))
                }
                // The undo state is refreshed on every pass, including when the history chain was
                // skipped.
                val listener = view.stateListener
                if (listener != null) {
                    val hasHistory = view.hasHistory()
                    (listener as CloneEditorFragment).setUndoEnabled(hasHistory)
                }
                return null
            }
            26 -> {
                // Failed tasks and cancelled loaders are ignored. The task's string result becomes
                // the image path, and the result callback is installed on the controller before
                // any request decision.
                if (task.isSuccessful) {
                    val loader = target as SketchEffectLoader
                    if (!loader.cancellationTokenSource.token.isCancellationRequested) {
                        val result = task.result as String?
                        val params = loader.params
                        params.imagePath = result
                        val callback = SketchEffectResultCallback(loader)
                        val controller = loader.sketchController
                        controller.callback = callback
                        // A request already in flight is not replaced
                        val call = if (controller.call != null) {
                            null
                        } else {
                            // Builds a multipart part named "image" from the file at that path. It
                            // is sent to the configured sketch endpoint with the session id and an
                            // encoded AI-effects touch-point header.
                            val file = File(params.imagePath as String)
                            val body = file.asRequestBody("multipart/form-data".toMediaType())
                            val part = MultipartBody.Part.createFormData("image", file.name, body)
                            val api = controller.sketchApi.value as OnlineSketchEffectAPI
                            val endpoint = Settings.getSketchEffectImageEndpoint()
                            val sid = params.sid
                            val point = AiXTouchPoint.AI_EFFECTS
                            val referrer = params.referrer
                            api.applyEffect(endpoint, sid, part, AiTouchPointHeader.encode(AiTouchPointHeader(point, referrer)))
                        }
                        // `enqueue` runs only when a new call was built.
                        call?.enqueue(ControllerCallback(controller, 0))
                        controller.call = call
                    }
                }
                return null
            }
            28 -> {
                // The result must be an array of at least three elements, typed String, Boolean
                // and Long. The casts throw if it is shorter or typed otherwise.
                val values = task.result as Array<*>
                val effectPath = values[0] as String
                val applied = values[1] as Boolean
                val duration = values[2] as Long
                val holder = target as EffectTaskHolder
                // The holder's callable runs on an executor named after the activity class, and
                // its continuation runs on the main executor.
                Tasks.call(
                    AppExecutors.named((holder.activity as StandaloneEffectActivity).javaClass.simpleName),
                    holder.callable as ApplyEffectCallable
                ).continueWith(AppExecutors.mainExecutor, holder.continuation as EffectResultContinuation)
                return null
            }
            else -> {
                val fragment = target as VideoSquareFitToolFragment
                // The mode is captured before scheduling, so the continuation applies the mode
                // active when this task finished. `continueWith` without an executor runs that
                // continuation on the main thread.
                val mode = fragment.currentMode()
                val reader = TaskResultReader(task, 10)
                Tasks.call(AppExecutors.backgroundExecutor, CallableAdapter(reader, 5))
                    .continueWith(ModeApplyContinuation(fragment, 2, mode, null))
                return Unit
            }
        }
    }
}
