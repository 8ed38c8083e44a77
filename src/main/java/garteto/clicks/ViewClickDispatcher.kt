/*
 * Routes clicks from many unrelated screens through one View.OnClickListener, where the id given
 * at construction picks one branch of a when expression. Each branch casts primary and secondary
 * to the exact types it expects, so whoever builds a listener must pair the id with matching
 * arguments, or onClick throws ClassCastException. Any id other than 0 to 23 falls into the
 * toolbar branch at the end. Only the preview toast, the follow button and the brush settings
 * reset read the clicked view itself. Many list branches treat a holder position of -1 as "not
 * bound" and then do nothing.
 */
package garteto.clicks

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import com.appsflyer.internal.J
import com.ixmebex.studio.impl.common.brushFragment.BeautifyBrushFragment
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode as DrawType
import com.renlenex.ads.FullscreenHouseAdActivity
import com.renlenex.analytics.settings.preview.ui.AppPreviewFloatingButtonView
import com.renlenex.contentfilter.ContentFilterAction
import com.renlenex.editor.aiavatar.gender.AiAvatarGenderChooserFragment
import com.renlenex.editor.aiavatar.settings.data.AvatarObjectType
import com.renlenex.pinterest.PinterestDialogFragment
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.brushlib.brush.Brush
import com.renlenex.studio.brushlib.brush.BrushHistory
import com.renlenex.studio.brushlib.brush.TextBrushParams
import com.renlenex.studio.brushlib.bucketFill.BucketFillParams
import com.renlenex.studio.brushlib.view.DrawingView
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.LoginActionType
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.tool.removebackground.main.generatebg.GenerateBgPresetAdapter
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.renlenex.profile.util.followUser
import com.renlenex.studio.renlenex.profile.util.unfollowUser
import com.renlenex.studio.utils.PopupsSynchronizationManager
import com.renlenex.subscription.mobileactivation.MobileActivationOfferFragment
import com.renlenex.user.model.ViewerUser
import com.renlenex.user.userstate.UserStateSingleton
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import com.renlenex.userProjects.internal.shareLink.shareWith.ui.InvitationsAnimator
import com.renlenex.userProjects.internal.shareLink.shareWith.ui.InvitedUsersViewController
import com.socialin.android.photo.draw.BrushSettingsFragment
import com.socialin.android.photo.draw.ToolbarItemsRecyclerViewAdapter
import garteto.beautifybinding.BrushPanelBinding
import garteto.brushsettings.BrushSettingsBinding
import garteto.collectionitems.CollectionItemsAdapter
import garteto.dialogactions.ConfirmAction
import garteto.events.Events
import garteto.fileitems.FileListAdapter
import garteto.filtermodels.FilterOption
import garteto.filters.ContentFilterAdapter
import garteto.findartists.FollowSuccessCallback
import garteto.findartists.UserFollowFragment
import garteto.followerrors.FollowErrorCallback
import garteto.followflow.FollowStateCallback
import garteto.grid.GridAdapter
import garteto.housead.HouseAdViewHolder
import androidx.lifecycle.LifecycleOwner
import garteto.loginflow.LoginResultCallback
import garteto.network.NetworkUtils
import garteto.notificationlist.NotificationHeaderAdapter
import garteto.notificationlist.NotificationItemAdapter
import garteto.notificationmodels.HeaderItem
import garteto.notificationmodels.NotificationItem
import garteto.offerbanner.OfferBannerViewHolder
import garteto.offers.DeeplinkOpenParams
import garteto.offers.DeeplinkOpener
import garteto.offers.OfferBannerData
import garteto.offers.RestoreButtonConfig
import garteto.options.OptionsAdapter
import garteto.popup.PopupDialogBuilder
import garteto.positioncallbacks.PositionCallback
import garteto.presets.PresetListAdapter
import garteto.selection.SelectableAdapter
import garteto.sharebinding.ShareSettingsBinding
import garteto.sharesettings.ShareSettingsView
import garteto.common.ActivityLauncher
import garteto.social.PrefsHelper
import garteto.social.UnfollowSuccessCallback
import garteto.templates.TemplateAdapter
import garteto.templates.TemplateItem
import garteto.events.AnalyticsEvent
import garteto.unfollowflow.UnfollowErrorCallback

// One click listener shared by many views; `id` selects the behaviour.
class ViewClickDispatcher(
    val id: Int,
    val primary: Any?,
    val secondary: Any?,
) : View.OnClickListener {
    /**
     * Runs the branch chosen by id. Apart from the early return in the template branch, every
     * branch ends normally after its side effects, and no state is kept in this object between
     * clicks.
     */
    override fun onClick(it: View) {
        when (id) {
        0 -> {
            val self = primary as RestoreButtonConfig
            val payload = secondary as RestoreAction
            val screenContext = payload.context
            // The config's deeplink is opened in the payload's screen context before the restore
            // callback runs, so navigation is requested first and the callback then receives the
            // RESTORE source value.
            DeeplinkOpener.open(self.deeplink, screenContext, null, null, 12)
            val deeplinkSource = SourceParam.RESTORE.value
            payload.onRestore.invoke(deeplinkSource)
            Unit
        }
        1 -> {
            val self = primary as OfferBannerData
            val buttonState = self.button
            val buttonAction = buttonState?.getAction()
            val presenterState = self.header
            val config = presenterState?.title
            val text = config?.getText()
            val link = self.link
            // All six values must be present. A banner with a button action but no header title
            // text, or no link, ignores the click. When all are present, the holder's callback
            // gets the action, the fixed label "main", the link and the holder's tracking data.
            if (buttonState != null && buttonAction != null && presenterState != null && config != null && text != null && link != null) {
                val payload = secondary as OfferBannerViewHolder
                payload.onButtonClick.invoke(buttonAction, "main", link, payload.trackingData)
            }
            Unit
        }
        2 -> {
            val viewHolder = primary as TemplateAdapter.ViewHolder
            // An unbound holder gives -1, and then nothing happens.
            if (viewHolder.bindingAdapterPosition != -1) {
                val pos = viewHolder.bindingAdapterPosition
                val adapter = secondary as TemplateAdapter
                val tmp = adapter.itemAtPosition(pos) as TemplateItem?
                if (tmp is TemplateItem.Content.Configurable) {
                    val settings = tmp.template.settings
                    // A configurable template whose settings are not yet applied opens its
                    // settings, anchored to a child view of the row, and returns from onClick, so
                    // onTemplateClick is skipped. Once the settings are applied, the same tap
                    // falls through to the template click below.
                    if (settings != null && !settings.isApplied) {
                        adapter.onSettingsClick.invoke(viewHolder.itemView.findViewById<View>(2131363458), settings, tmp.index)
                        return
                    }
                }
                // Any Content item, including a configurable one with applied settings, can reach
                // onTemplateClick. Other item kinds, or a null item, become null and the click is
                // dropped.
                val listener: TemplateItem.Content? = if (tmp is TemplateItem.Content) {
                    tmp
                } else {
                    null
                }
                if (listener != null) {
                    val info = listener.info()
                    // A content item whose info() is null is also ignored.
                    if (info != null) {
                        adapter.onTemplateClick.invoke(info)
                    }
                }
            }
            Unit
        }
        3 -> {
            val viewHolder = primary as CollectionItemsAdapter.ViewHolder
            // The position is read again when the item is fetched, so the guard and the lookup use
            // the holder's position at click time.
            if (viewHolder.adapterPosition != -1) {
                val adapter = secondary as CollectionItemsAdapter
                adapter.onItemClick.invoke(adapter.itemAt(viewHolder.adapterPosition))
            }
            Unit
        }
        4 -> {
            val self = primary as PinterestDialogFragment
            val activity = self.activity
            val view = secondary as View
            // If the keyboard was open, this tap only hides it, because hideSoftInputFromWindow
            // returns true when it hid something. A second tap then finds nothing to hide and
            // sends back to the dialog. For example: keyboard shown, first tap closes the
            // keyboard, second tap goes to onBackPressed.
            var hideKeyboardConsumed = false
            // When the activity is missing or finishing, the keyboard step is skipped, so the flag
            // stays false and the back press is sent at once.
            if (activity != null && !activity.isFinishing) {
                val imn = activity.getSystemService("input_method")
                // A safe cast, so an unexpected service object just skips the hide step instead of
                // throwing.
                val imm = imn as? InputMethodManager
                val inputMethodManager = imm
                if (inputMethodManager != null) {
                    hideKeyboardConsumed = inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            if (!hideKeyboardConsumed) {
                self.dialog?.onBackPressed()
            }
            Unit
        }
        5 -> {
            val deeplink = primary as String
            // An empty deeplink makes the click a no-op.
            if (deeplink.length > 0) {
                val payloadFragment = secondary as MobileActivationOfferFragment
                val source = payloadFragment.screenParams?.subscriptionAnalyticsParam?.source
                val subSid = payloadFragment.screenParams?.subscriptionAnalyticsParam?.subSid
                // Only sourceSid gets a fallback to empty text; source and subSid stay null when
                // the screen params or analytics param are missing.
                val sourceSid = payloadFragment.screenParams?.subscriptionAnalyticsParam?.sourceSid ?: ""
                val params = DeeplinkOpenParams(8, source, subSid, sourceSid, null)
                // The popup manager is told before the context check, so it is notified even when
                // the fragment is detached and nothing is opened.
                PopupsSynchronizationManager.notifyPopup(PopupsSynchronizationManager.PopupType.SUBSCRIPTION_FULL_SCREEN)
                val ctx = payloadFragment.context
                if (ctx != null) {
                    DeeplinkOpener.openWithParams(deeplink, ctx, params, true)
                }
            }
            Unit
        }
        6 -> {
            val viewHolder = primary as NotificationHeaderAdapter.ViewHolder
            run { val position = viewHolder.bindingAdapterPosition }
            val fragment = viewHolder.fragment
            val item = secondary as HeaderItem
            fragment.notificationsViewModel().onHeaderClick()
            Unit
        }
        7 -> {
            val viewHolder = primary as NotificationItemAdapter.ViewHolder
            val fragment = viewHolder.fragment
            val item = secondary as NotificationItem
            // Hands the fragment the item's deeplink and event type, the holder's current binding
            // position and the whole item.
            fragment.onNotificationClick(item.deeplink, viewHolder.bindingAdapterPosition, item.eventType, item)
            Unit
        }
        8 -> {
            val self = primary as InvitedUsersViewController
            val owner = secondary as LifecycleOwner
            // Runs the animation over the controller's container and avatar views, with the
            // lifecycle owner passed from secondary.
            InvitationsAnimator.animate(self.container, self.avatarsView, owner)
            Unit
        }
        9 -> {
            // Reads adapterPosition once and uses it for both the guard and the item lookup.
            val position = (primary as ContentFilterAdapter.ViewHolder).adapterPosition
            if (position != -1) {
                val adapter = secondary as ContentFilterAdapter
                val viewModel = adapter.viewModel
                val option = adapter.itemAt(position) as FilterOption
                val filterKey = adapter.filterKey
                // The Select action carries the adapter's filter key together with the chosen
                // option, so the view model receives both.
                viewModel.handleAction(ContentFilterAction.Select(filterKey, option))
            }
            Unit
        }
        10 -> {
            val self = primary as BeautifyBrushFragment
            val model = self.viewModel()
            val brushView = (secondary as BrushPanelBinding).brushView
            // Activates the brush and switches the draw mode to BRUSH on every tap.
            model.setBrushActive(true)
            model.drawModeSwitcher?.switchTo(DrawType.BRUSH)
            // The brush view's selected state is read after the mode switch. When it is selected,
            // Unit is pushed to brushReselected, so observers can tell a repeat tap apart from a
            // first selection.
            if (brushView.isSelected) {
                model.brushReselected.value = Unit
            }
            Unit
        }
        11 -> {
            val heightInput = (primary as ShareSettingsBinding).shareSettingsHeightInput
            val inputMethodManager = (secondary as ShareSettingsView).inputMethodManager
            // Focus comes first, then the cursor moves to the end of the current text. For
            // example, text "1080" has length 4, so the selection is set at 4.
            heightInput.requestFocus()
            (heightInput as EditText).setSelection((heightInput as TextView).length())
            // The rest of the work is posted with the input method manager and the field, so it
            // runs on a later UI thread pass, after the focus request.
            heightInput.post(J(11, inputMethodManager, heightInput))
            Unit
        }
        12 -> {
            val viewHolder = secondary as OptionsAdapter.ViewHolder
            // Here primary is the callback and secondary is the holder, the reverse of the other
            // list branches.
            val pos = viewHolder.absoluteAdapterPosition
            val callback = primary as PositionCallback
            callback.invoke(pos)
            Unit
        }
        13 -> {
            val self = primary as PresetListAdapter
            val presets = self.presets
            val viewHolder = secondary as PresetListAdapter.ViewHolder
            // getOrNull turns -1 or an out-of-range position into null, so a stale holder changes
            // nothing.
            val item = presets.getOrNull(viewHolder.absoluteAdapterPosition)
            if (item != null) {
                item.isSelected = !item.isSelected
                val payload = GenerateBgPresetAdapter.Companion.PresetAdapterPayload.CHOSEN_ITEM_PAYLOAD
                // The payload lets the adapter rebind only the chosen-state part of the row, not
                // the whole item.
                self.notifyItemChanged(viewHolder.absoluteAdapterPosition, payload)
                val listener = viewHolder.listener
                run { val position = viewHolder.absoluteAdapterPosition }
                // The listener runs after the toggle, so it sees the item's new isSelected value.
                listener.onPresetClick(item)
                // Single selection. If 2 is selected and 5 is tapped: 5 turns on, 2 is cleared and
                // redrawn, and selectedPosition becomes 5. Tapping 5 again turns it off and sets
                // selectedPosition to -1.
                if (!item.isSelected) {
                    self.selectedPosition = -1
                } else {
                    // With selectedPosition -1, getOrNull returns null, so there is no earlier
                    // item to clear.
                    val previousItem = self.presets.getOrNull(self.selectedPosition)
                    if (previousItem != null) {
                        previousItem.isSelected = false
                        self.notifyItemChanged(self.selectedPosition, payload)
                    }
                    self.selectedPosition = viewHolder.absoluteAdapterPosition
                }
            }
            Unit
        }
        14 -> {
            val viewHolder = primary as SelectableAdapter.ItemViewHolder
            val layoutPosition = viewHolder.layoutPosition
            val adapter = secondary as SelectableAdapter
            val previousPosition = adapter.selectedPosition
            // Tapping the row that is already selected, or an unbound row, does nothing. For
            // example, if 3 is selected and row 1 is tapped, selectedPosition becomes 1, rows 3
            // and 1 are redrawn, and the listener gets 1.
            if (previousPosition != layoutPosition && layoutPosition != -1) {
                adapter.selectedPosition = layoutPosition
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectionListener?.onPositionSelected(layoutPosition)
            }
            Unit
        }
        15 -> {
            val self = primary as GridAdapter.ViewHolder
            val listener = secondary as RecyclerViewAdapter.ItemControlListener?
            if (listener != null) {
                // The listener is nullable. When it is present, it gets the holder's position with
                // the DEFAULT control.
                listener.onItemControl(self.adapterPosition, ItemControl.DEFAULT)
            }
            Unit
        }
        16 -> {
            val self = primary as PopupDialogBuilder
            val listener = self.actionListener
            // Order: action listener, then dismiss, then analytics with the builder's source and
            // the button label passed as secondary, then callbacks. Tracking uses the content
            // view's context after the dialog is dismissed.
            listener?.onActionClick()
            self.dismiss()
            AnalyticUtils.getInstance(self.contentView.context).track(
                Events.PopupButtonClick(self.source, secondary as String),
            )
            self.callbacks?.onButtonClick()
            Unit
        }
        17 -> {
            val context = it.context
            val self = primary as AppPreviewFloatingButtonView
            // Shows a short toast from a string resource, then closes the dialog given as
            // secondary.
            Toast.makeText(context, 2132019928, 0).show()
            (secondary as AlertDialog).dismiss()
            Unit
        }
        18 -> {
            val self = primary as HouseAdViewHolder
            val context = secondary as FullscreenHouseAdActivity
            // The icon is chosen from the expanded state read before the toggle, and the panel
            // state is flipped afterwards. So an expanded panel gets the first drawable and then
            // collapses.
            val isExpanded = self.panel.state.isExpanded()
            val drawable = if (isExpanded) {
                context.resources.getDrawable(2131234262, null)
            } else {
                context.resources.getDrawable(2131234261, null)
            }
            self.toggleButton.setBackground(drawable)
            self.panel.state.setExpanded(!isExpanded)
            Unit
        }
        19 -> {
            val tag = (primary as RadioButton).tag
            // The radio button's tag must be an AvatarObjectType; any other tag, or none, throws
            // IllegalStateException.
            val avatarType = checkNotNull(tag as? AvatarObjectType)
            val fragment = secondary as AiAvatarGenderChooserFragment
            // The choice is stored under "gender_key" in the shared selections before the next
            // button is enabled, so moving on always finds a value there.
            fragment.sharedViewModel().selections.put("gender_key", avatarType)
            fragment.binding().nextButton.isEnabled = true
            Unit
        }
        20 -> {
            val action = primary as ConfirmAction
            val dialog = secondary as androidx.appcompat.app.AlertDialog
            // The action runs before the dialog closes.
            action.invoke()
            dialog.dismiss()
            Unit
        }
        21 -> {
            val viewHolder = primary as FileListAdapter.ViewHolder
            if (viewHolder.bindingAdapterPosition != -1) {
                // A click on a bound row reports the MORE click type with the file item given as
                // secondary and the row's position.
                viewHolder.adapter.onFileClick.invoke(FileItemsAdapter.ClickType.MORE, secondary as FileItem, viewHolder.bindingAdapterPosition)
            }
            Unit
        }
        22 -> {
            val self = primary as UserFollowFragment
            val followButtonState = self.followButtonState
            val buttonView = it
            // An inactive button state clears the view's selection right away, before the network
            // check.
            if (!followButtonState.isActive()) {
                buttonView.isSelected = false
            }
            // Offline: the no-network screen is shown and the button is deselected, so the click
            // has no other effect.
            if (!NetworkUtils.isConnected(self.activity)) {
                ActivityLauncher.showNoNetwork(self.activity)
                buttonView.isSelected = false
            } else {
                val source = SourceParam.FOLLOW_USER.value
                // The shared origin and source are set before login or follow, so later steps read
                // FOLLOW_USER as the source.
                PrefsHelper.origin = ""
                PrefsHelper.source = source
                val bundle = Bundle()
                val user = secondary as ViewerUser?
                if (user != null) {
                    bundle.putSerializable("intent.extra.ACTION_TYPE", LoginActionType.FOLLOW_SINGLE)
                    bundle.putString("intent.extra.IMAGE_URL", user.photo)
                    bundle.putLong("intent.extra.ITEM_ID", user.id)
                }
                val currentActivity = self.activity
                if (currentActivity != null) {
                    PrefsHelper.attachLoginExtras(currentActivity.getIntent(), bundle)
                }
                // Logged-out users are sent to login with this bundle and the "follow" label; no
                // follow or unfollow request is made on this path.
                if (!UserStateSingleton.manager.isLoggedIn()) {
                    self.loginHandler.requestLogin(self, bundle, "follow", LoginResultCallback(self, 12))
                } else {
                    val callback = FollowStateCallback(self, 2)
                    val editorSource = SourceParam.SOURCE_EDITOR.value
                    val activity = self.activity
                    // A finishing or detached activity, or a missing user, gets no request, so no
                    // callback can reach a screen that is going away.
                    if (activity == null || activity.isFinishing || user == null) {
                        Unit
                    } else if (NetworkUtils.isConnected(activity)) {
                        // The user's current isFollowing flag decides the direction. Unfollow
                        // tracks an UnfollowClick event here, while follow hands the editor source
                        // to its success callback. Both requests use the fragment's view lifecycle
                        // owner and share one state callback.
                        if (user.isFollowing) {
                            val analyticUtils = AnalyticUtils.getInstance(activity)
                            analyticUtils.track(Events.UnfollowClick(editorSource, user.id))
                            val lifecycleOwner = self.getViewLifecycleOwner()
                            unfollowUser(lifecycleOwner, user.id, UnfollowSuccessCallback(self, user, callback), UnfollowErrorCallback(self, 6, user, activity))
                        } else {
                            followUser(self.getViewLifecycleOwner(), user.id, false, FollowSuccessCallback(self, activity, editorSource, user, callback), FollowErrorCallback(self, 7, user, activity))
                        }
                    } else {
                        ActivityLauncher.showNoNetwork(activity)
                    }
                }
            }
            Unit
        }
        23 -> {
            // The reset acts only when the view is selected. It deselects the view first, so a
            // second tap does nothing until the view is selected again.
            if (it.isSelected) {
                it.isSelected = false
                val self = primary as BrushSettingsBinding
                // Clears the changed mark on all thirteen setting controls before the values are
                // restored.
                self.sizeSetting.isChanged = false
                self.opacitySetting.isChanged = false
                self.hardnessSetting.isChanged = false
                self.toleranceSetting.isChanged = false
                self.scaleSetting.isChanged = false
                self.thicknessSetting.isChanged = false
                self.spacingSetting.isChanged = false
                self.angleSetting.isChanged = false
                self.smoothingSetting.isChanged = false
                self.strengthSetting.isChanged = false
                self.flowSetting.isChanged = false
                self.patternSetting.isChanged = false
                self.blendSetting.isChanged = false
                val model = (secondary as BrushSettingsFragment).viewModel()
                // Default params come from the brush history for the current brush id, chosen by
                // drawing mode. The when covers DRAW, ERASE and SMUDGE.
                val defaultParams = when (model.drawingMode) {
                    DrawingView.DrawingMode.DRAW -> BrushHistory.getDefaultBrushParamsByBrushId(model.brushId)
                    DrawingView.DrawingMode.ERASE -> BrushHistory.getDefaultEraserBrushParamsByBrushId(model.brushId)
                    DrawingView.DrawingMode.SMUDGE -> BrushHistory.getDefaultSmudgeBrushParamsByBrushId(model.brushId)
                }
                // Bucket fill copies only scale, alpha, hardness and tolerance onto the current
                // params and keeps their other fields. If the current params are not bucket fill
                // params, nothing is applied.
                if (defaultParams is BucketFillParams) {
                    val currentParams = model.currentParams() as? BucketFillParams
                    if (currentParams != null) {
                        currentParams.setScale(defaultParams.getScale())
                        currentParams.setAlpha(defaultParams.getAlpha())
                        currentParams.setHardness(defaultParams.getHardness())
                        currentParams.setTolerance(defaultParams.getTolerance())
                        currentParams.setDefParamsChanged(false)
                        model.applyParams(currentParams)
                    }
                } else if (defaultParams is TextBrushParams) {
                    val currentParams = model.currentParams()
                    if (currentParams != null) {
                        currentParams.setThickness(defaultParams.getThickness())
                        currentParams.setAlpha(defaultParams.getAlpha())
                        currentParams.setDefParamsChanged(false)
                        model.applyParams(currentParams)
                    }
                } else {
                    // Any other brush applies the default params object as a whole.
                    val currentParams = model.currentParams()
                    // Keep the colour the user picked; black when nothing is selected yet.
                    defaultParams.setColor(if (currentParams != null) currentParams.getColor() else -16777216)
                    defaultParams.setDefParamsChanged(false)
                    model.applyParams(defaultParams)
                }
                val mode = model.drawingMode
                val selectedBrush = model.selectedBrush
                val settingsDragged = model.settingsDragged
                // Smudge mode is checked before bucket fill, so only one of the three reset events
                // is sent. A missing brush name is sent as empty text, and a missing dragged flag
                // as false.
                if (mode == DrawingView.DrawingMode.SMUDGE) {
                    val tracker = model.analytics()
                    val sessionPair = Pair(EventParam.DRAW_SESSION_ID.value, model.sessionId)
                    val brushName = (selectedBrush.value as Brush?)?.name ?: ""
                    val namePair = Pair(EventParam.SMUDGE_NAME.value, brushName)
                    val dragged = (settingsDragged.value as Boolean?) ?: false
                    val params = mapOf(sessionPair, namePair, Pair(EventParam.SETTINGS_DRAGGED.value, dragged))
                    tracker.track(AnalyticsEvent("draw_smudge_settings_reset", params))
                } else if (model.isBucketFill()) {
                    val tracker = model.analytics()
                    val sessionPair = Pair(EventParam.DRAW_SESSION_ID.value, model.sessionId)
                    val patternPair = Pair(EventParam.BUCKET_FILL_PATTERN.value, model.fillPattern)
                    val dragged = (settingsDragged.value as Boolean?) ?: false
                    val params = mapOf(sessionPair, patternPair, Pair(EventParam.SETTINGS_DRAGGED.value, dragged))
                    tracker.track(AnalyticsEvent("draw_fill_settings_reset", params))
                } else {
                    val tracker = model.analytics()
                    val sessionPair = Pair(EventParam.DRAW_SESSION_ID.value, model.sessionId)
                    val eraserPair = Pair(EventParam.ERASER.value, model.isEraser())
                    val brushName = (selectedBrush.value as Brush?)?.name ?: ""
                    val namePair = Pair(EventParam.BRUSH_NAME.value, brushName)
                    val dragged = (settingsDragged.value as Boolean?) ?: false
                    val draggedPair = Pair(EventParam.SETTINGS_DRAGGED.value, dragged)
                    // Only the general brush event carries the eraser flag and the premium flag.
                    val params = mapOf(sessionPair, eraserPair, namePair, draggedPair, Pair(EventParam.IS_PREMIUM.value, model.isPremiumBrush))
                    tracker.track(AnalyticsEvent("draw_brush_settings_reset", params))
                }
            }
            Unit
        }
        else -> {
            // Every id not listed above comes here. The tool of the clicked holder's item is
            // passed to the adapter's tool click handler.
            val adapter = primary as ToolbarItemsRecyclerViewAdapter
            adapter.onToolClick.invoke((secondary as ToolbarItemsRecyclerViewAdapter.ItemViewHolder).item)
            Unit
        }
    }
}
}
