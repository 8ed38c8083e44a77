/*
 * Routes a click to one of many handlers, chosen by the integer type code given at construction,
 * so one listener class serves adapters, dialogs, fragments and activities. onClick casts target
 * and payload to the types that the chosen branch expects and passes them on to the listener, view
 * model or helper they hold. If the type code does not match the objects passed in, the cast
 * throws only when the view is clicked, not at construction. Several branches read a RecyclerView
 * holder position and drop the click when it is -1, meaning the holder has no position. Branch 20
 * does the most work: it ignores quick repeat taps, records analytics, prepares a progress dialog,
 * saves history and starts loading a frame item.
 */
package garteto.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.preference.CheckBoxPreference
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.ixmebex.studio.impl.common.component.drawerBar.DrawerView
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.braze.ui.widget.TextAnnouncementCardView
import com.renlenex.ads.NativeInterstitialActivity
import com.renlenex.analytics.settings.preview.ui.AppPreviewFloatingButtonView
import com.renlenex.create.selection.ItemProvider
import com.renlenex.extensions.android.LiveDataExtensions
import com.renlenex.home.multiaction.reaction.ReactionsListAdapter
import com.renlenex.image.ImageItem
import com.renlenex.notifications.impl.ui.ClickAction
import com.renlenex.selection.wrapper.SelectionAnalyticsWrapper
import com.renlenex.shopNew.shop_analytics.ShopAnalyticsObject
import com.renlenex.social.gallery.largeview.LargeViewController
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.tool.frame.FrameEventFactory
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.permission.Permission
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.tiers.SubscriptionOfferHalfScreenTiersFragment
import com.renlenex.subscription.transformable.SubscriptionOfferHalfScreenFragment
import com.socialin.android.photo.draw.DrawingActivity
import com.socialin.android.photo.effectsnew.genai.entrypage.prompt.PromptItem
import com.socialin.android.photo.effectsnew.genai.model.ImageResItem
import com.socialin.android.preference.ContactSyncedActivity
import garteto.choices.OptionAdapter
import garteto.choices.OptionItem
import garteto.collections.CollectionsAdapter
import garteto.dismiss.CancelListener
import garteto.drawerviews.DrawerBinding
import garteto.drawing.TransformController
import garteto.frames.FrameItemsAdapter
import garteto.frames.FrameItemsFragment
import garteto.frames.FrameLoadCallback
import garteto.frames.FramesFragment
import garteto.history.ItemHistory
import garteto.images.ImageGridAdapter
import garteto.livedata.EventLiveData
import garteto.logging.Logger
import garteto.menu.MenuItemData
import garteto.nativeads.NativeAdUpsell
import garteto.navigation.ActionRunner
import garteto.navigation.LinkHandler
import garteto.navigation.NavigationAction
import garteto.notificationsdata.NotificationActions
import garteto.notifications.NotificationItem
import garteto.notificationlist.NotificationsAdapter
import garteto.permissionanalytics.PermissionEvents
import garteto.permission.PermissionUtils
import garteto.picker.PickerAdapter
import garteto.popupanalytics.PopupEvents
import garteto.popup.PopupDialogBuilder
import garteto.dialog.ProgressDialog
import garteto.promptlist.PromptListAdapter
import garteto.results.ImageResultsAdapter
import garteto.selection.SelectableAdapter
import garteto.sharetags.ShareTagsAdapter
import garteto.shop.ShopUtils
import garteto.subscriptionanalytics.SubscriptionParamsMapper
import garteto.tags.ShareTag
import garteto.thumbnails.ThumbnailAdapter
import org.json.JSONException

/**
 * Shared click listener; [type] selects which handler runs, [target] and [payload] are its inputs.
 */
class ClickHandler(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {

    /**
     * Fixes the type code at 4, so the holder becomes the target and the prompt item the payload;
     * index is accepted but never stored or used.
     */
    constructor(holder: PromptListAdapter.PromptViewHolder?, index: Int, promptItem: PromptItem?) : this(4, holder, promptItem)

    /**
     * The view argument is read only by branches 7, 10 and 24, and every other branch works from
     * the target and payload alone; any code not listed falls to the thumbnail branch at the end.
     */
    override fun onClick(view: View) {
        when (type) {
            // A position of -1 means the holder is no longer bound to an adapter row, so the click
            // is dropped; otherwise the position goes to the recent-items listener with the
            // CLEAR_ALL_RECENT control.
            0 -> {
                val adapterPosition = (target as RecentItemsAdapter.ViewHolder).adapterPosition
                if (adapterPosition != -1) {
                    (payload as RecentItemsAdapter).clickListener.onClicked(adapterPosition, ItemControl.CLEAR_ALL_RECENT)
                }
            }
            // The callback receives the option's value, not the OptionItem itself.
            1 -> {
                (target as OptionAdapter.ViewHolder).onItemClick.invoke((payload as OptionItem).value)
            }
            // The image result is looked up in the adapter's current state by absolute position,
            // so the item read is the one at the holder's position at the time of the tap.
            2 -> {
                val holder = target as ImageResultsAdapter.ViewHolder
                // Checking for -1 before indexing keeps a detached holder from reading items[-1],
                // which would throw.
                if (holder.absoluteAdapterPosition != -1) {
                    val item = (payload as ImageResultsAdapter).state().items[holder.absoluteAdapterPosition] as ImageResItem
                    holder.absoluteAdapterPosition
                    holder.listener.onImageSelected(item)
                }
            }
            // Notification rows report ACTION_PROFILE_IMAGE on every tap here, together with the
            // row's binding position and the action data parsed from the notification.
            3 -> {
                val holder = target as NotificationsAdapter.ViewHolder
                val fragment = holder.clickListener
                val action = ClickAction.ACTION_PROFILE_IMAGE
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val notification = payload as NotificationItem
                // The parsed actions come from NotificationActions.parse on the item's actionData,
                // and the last argument is always false from this branch.
                fragment.onNotificationClick(notification, action, bindingAdapterPosition, NotificationActions.parse(notification.actionData), false)
            }
            // The prompt item comes from the payload, so the secondary constructor is how this
            // branch gets its item.
            4 -> {
                (target as PromptListAdapter.PromptViewHolder).clickListener.onPromptClick(payload as PromptItem)
            }
            // Tag rows check both for -1 and against the list size, because the list may have
            // changed after the row was bound.
            5 -> {
                val adapterPosition = (target as ShareTagsAdapter.ViewHolder).adapterPosition
                if (adapterPosition != -1) {
                    val adapter = payload as ShareTagsAdapter
                    // For example, with 3 tags a stale position of 3 fails 3 > 3 and the click is
                    // skipped, instead of reading past the end of the list.
                    if (adapter.currentList.size > adapterPosition) {
                        val tag = adapter.getItem(adapterPosition) as ShareTag
                        val shareViewModel = adapter.shareViewModel
                        val value = shareViewModel.selectTagEvent.value as EventLiveData
                        // Posts the tag paired with false through the view model's selectTagEvent,
                        // so observers receive the selection as an event.
                        LiveDataExtensions.postEvent(value, Pair(tag, false))
                    }
                }
            }
            // Closing the tiers offer: the target params may be null, and in that case no
            // analytics is sent.
            6 -> {
                val params = target as TransformableScreenParams?
                val fragment = payload as SubscriptionOfferHalfScreenTiersFragment
                if (params != null) {
                    val subscriptionAnalyticsParam = params.subscriptionAnalyticsParam
                    if (subscriptionAnalyticsParam != null) {
                        // The core params use "compare" as the screen name, and a null subSid
                        // becomes "", so the event never carries a null sub id.
                        val coreParams = AnalyticCoreParams(
                            subscriptionAnalyticsParam.source,
                            subscriptionAnalyticsParam.sourceSid,
                            subscriptionAnalyticsParam.subSid ?: "",
                            "compare"
                        )
                        // Sends a "close" action with the extras mapped from the same analytics
                        // param; the seven nulls leave the optional fields unset.
                        fragment.analyticsViewModel.trackAction(
                            coreParams, "close", null, null, null, null, null, null, null,
                            SubscriptionParamsMapper.toAnalyticsExtras(subscriptionAnalyticsParam)
                        )
                    }
                }
                // Dismiss runs whether or not analytics was sent, so a missing params object still
                // closes the sheet.
                fragment.dismiss()
            }
            7 -> InAppMessageFullView.c(target as InAppMessageFullView, payload as View, view)
            // Offer link handling: the target is the URL string and may be null or empty, in which
            // case only the final dismiss runs.
            8 -> {
                val url = target as String?
                val fragment = payload as SubscriptionOfferHalfScreenFragment
                if (!TextUtils.isEmpty(url)) {
                    val queryParameter = Uri.parse(url).getQueryParameter("type")
                    // A missing "type" query parameter is treated as "", so only the exact value
                    // "subscription_cancel" takes the cancel path.
                    if ((queryParameter ?: "") == "subscription_cancel") {
                        // The cancel path needs an attached activity: it opens the cancel
                        // navigator, reports the screen as closed with true, then finishes the
                        // activity.
                        val activity = fragment.activity
                        if (activity != null) {
                            val model = fragment.halfScreenViewModel()
                            model.cancelNavigator.open(activity)
                            fragment.onScreenClosed(true)
                            activity.finish()
                        }
                    }
                }
                // dismissOffer runs on every path through this branch, including after the
                // activity has been asked to finish.
                fragment.dismissOffer(fragment.screenParams, true)
            }
            // The picker item is read by binding position with no -1 check, so this branch expects
            // the holder to be bound.
            9 -> {
                val adapter = target as PickerAdapter
                adapter.listener.onItemSelected(adapter.items[(payload as PickerAdapter.ViewHolder).bindingAdapterPosition])
            }
            10 -> {
                val textAnnouncementCard = payload as TextAnnouncementCard
                TextAnnouncementCardView.c(target as TextAnnouncementCardView, textAnnouncementCard, view)
            }
            // The menu callback may be null, and then the click does nothing; the unchecked cast
            // relies on the target being a function that takes MenuItemData.
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as ((MenuItemData) -> Unit)?
                function?.invoke(payload as MenuItemData)
            }
            // Reaction rows: a holder without a position or a null item at that position skips the
            // click.
            12 -> {
                val holder = target as ReactionsListAdapter.ViewHolder
                if (holder.bindingAdapterPosition != -1) {
                    val bindingAdapterPosition = holder.bindingAdapterPosition
                    val reactionsListAdapter = payload as ReactionsListAdapter
                    val reactionItem = reactionsListAdapter.getItem(bindingAdapterPosition) as ReactionsListAdapter.ReactionItem?
                    if (reactionItem != null) {
                        // The click callback runs before the adapter marks the reaction type as
                        // selected, so the callback sees the selection as it was before this tap.
                        reactionsListAdapter.onItemClick.invoke(reactionItem)
                        reactionsListAdapter.setSelectedReaction(reactionItem.reactionType)
                    }
                }
            }
            // Contact sync setting: without the contacts permission a request is started, and the
            // PermissionResultHandler bound to this fragment receives the result.
            13 -> {
                val settingsFragment = target as ContactSyncedActivity.SettingsFragment
                val activity = settingsFragment.activity
                val permission = Permission.CONTACTS_PERMISSION
                if (!PermissionUtils.hasPermission(activity, permission)) {
                    PermissionUtils(settingsFragment.activity, 0, null)
                        .request(permission, null, ContactSyncedActivity.SettingsFragment.PermissionResultHandler(settingsFragment))
                } else {
                    (payload as CheckBoxPreference).isChecked = false
                }
            }
            // Collection rows index items by absolute position and pass the item to the holder's
            // listener.
            14 -> {
                val holder = target as CollectionsAdapter.ViewHolder
                val listener = holder.listener
                holder.absoluteAdapterPosition
                val absoluteAdapterPosition = holder.absoluteAdapterPosition
                listener.onItemClick((payload as CollectionsAdapter).items[absoluteAdapterPosition])
            }
            // Toggles single selection: tapping another row selects it, and tapping the selected
            // row clears the selection to -1.
            15 -> {
                val adapter = target as SelectableAdapter
                val holder = payload as SelectableAdapter.ItemViewHolder
                // The previous position is read before any change so that the old row can be
                // redrawn afterwards.
                val previous = adapter.selectedPosition
                if (previous != holder.layoutPosition) {
                    // For example, with row 2 selected, a tap on row 5 sets selection to 5,
                    // redraws rows 2 and 5, and the listener receives 5.
                    adapter.selectedPosition = holder.layoutPosition
                    adapter.notifyItemChanged(previous)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    val listener = adapter.selectionListener
                    listener?.onPositionSelected(adapter.selectedPosition)
                } else {
                    // A second tap on row 5 sets selection to -1, redraws row 5, and the listener
                    // receives -1 as "nothing selected".
                    adapter.selectedPosition = -1
                    adapter.notifyItemChanged(previous)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    val listener = adapter.selectionListener
                    listener?.onPositionSelected(adapter.selectedPosition)
                }
            }
            // The "regenerate" action is tracked with "t2i" before the navigation action runs.
            16 -> {
                (target as LargeViewController).trackAction("regenerate", "t2i")
                ActionRunner.run(payload as NavigationAction)
            }
            17 -> {
                // Popup button: the dialog is dismissed first, so it closes even when no link is
                // opened.
                val popupDialogBuilder = target as PopupDialogBuilder
                val dialog = popupDialogBuilder.dialog
                dialog.dismiss()
                val link = payload as String?
                if (!TextUtils.isEmpty(link)) {
                    // The link opens only when it is not empty and contextRef still returns a
                    // context; otherwise that step is skipped.
                    val contextRef = popupDialogBuilder.contextRef
                    if (contextRef.get() != null) {
                        LinkHandler.openLink(contextRef.get() as Context, link)
                    }
                }
                // The dismiss listener is told false after the link step, and then the button
                // click is tracked with the popup's source and name.
                val dismissListener = popupDialogBuilder.dismissListener
                dismissListener?.onDialogClosed(false)
                // Analytics takes the context from the dismissed dialog, not from contextRef, so
                // it does not depend on whether that reference still holds a context.
                AnalyticUtils.getInstance(dialog.context)
                    .track(PopupEvents.ButtonClick(popupDialogBuilder.analyticsSource, popupDialogBuilder.popupName))
            }
            18 -> {
                // The drawer listener is notified first; then the third item is marked selected
                // and the other two are cleared, so exactly one of the three shows as selected.
                val drawerListener = (target as DrawerView).drawerListener
                drawerListener?.onItemSelected()
                val binding = payload as DrawerBinding
                binding.thirdItem.isSelected = true
                binding.secondItem.isSelected = false
                binding.firstItem.isSelected = false
            }
            // Resets the app preview settings through the text view's context and then shows a
            // short toast.
            19 -> {
                val textView = payload as TextView
                val context = textView.context
                AppPreviewFloatingButtonView.resetPreviewSettings(context)
                Toast.makeText(textView.context, 2132019940, 0).show()
            }
            // Frame item tap: the holder position from the payload must not be -1, and the
            // adapter's click listener must be set and be a FrameItemsFragment.
            20 -> {
                val adapter = target as FrameItemsAdapter
                val adapterPosition = (payload as FrameItemsAdapter.ViewHolder).adapterPosition
                if (adapterPosition != -1) {
                    val itemClickListener = adapter.itemClickListener
                    if (itemClickListener != null) {
                        val fragment = itemClickListener as FrameItemsFragment
                        // ignores repeated taps within half a second
                        if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 500L) {
                            // The time is stored only when a tap is accepted, so ignored taps do
                            // not extend the window: taps at 1000, 1300 and 1600 ms accept the
                            // first, drop 1300 (300 < 500), and accept 1600 (600 ≥ 500).
                            fragment.lastClickTime = SystemClock.elapsedRealtime()
                            val activity = fragment.activity
                            // If the activity is gone or finishing, nothing after the timestamp
                            // update runs.
                            if (activity != null && !activity.isFinishing) {
                                val selected = fragment.categoryData.items()[adapterPosition] as ItemProvider
                                fragment.selectedItem = selected
                                val shopItem = selected.shopInfo()
                                val itemType = fragment.itemType
                                // Items without shop info are selected and loaded here; shop items
                                // from the "recent" category open the shop; shop items from any
                                // other category only update selectedItem.
                                if (shopItem == null) {
                                    fragment.categoryName = fragment.categoryData.name
                                    if (!TextUtils.isEmpty(fragment.categoryName)) {
                                        // The category name decides where the package ids come
                                        // from: "recent" reads them from the item's JSON, "shop"
                                        // and "default" take the category's package id, and other
                                        // names leave both ids as they were.
                                        when (fragment.categoryName) {
                                            "recent" -> {
                                                val json = fragment.selectedItem.toJson()
                                                // For a recent item, only the id that matches the
                                                // item's JSON "category" is set and the other
                                                // becomes null; optString with a null fallback
                                                // yields null when "packageId" is missing.
                                                fragment.defaultPackageId = if ("default" == json.optString("category"))
                                                    json.optString("packageId", null) else null
                                                val json1 = fragment.selectedItem.toJson()
                                                fragment.shopPackageId = if ("shop" == json1.optString("category"))
                                                    json1.optString("packageId", null) else null
                                            }
                                            "shop" -> fragment.shopPackageId = fragment.categoryData.packageId
                                            "default" -> fragment.defaultPackageId = fragment.categoryData.packageId
                                            else -> {}
                                        }
                                    }
                                    val value = SourceParam.SCROLLABLE.value
                                    val param = SourceParam.RECENT
                                    val source = if (param.value == value) param.value else value
                                    // The category-selected event carries the category name, both
                                    // package ids (either may be null) and the fragment's source
                                    // sid.
                                    SelectionAnalyticsWrapper.Companion.track(
                                        FrameEventFactory.Companion.categorySelected(
                                            fragment.categoryName, fragment.defaultPackageId,
                                            fragment.shopPackageId, fragment.sourceSid
                                        )
                                    )
                                    fragment.trackItemClick(itemType.getName(), fragment.selectedItem, source)
                                    val name = itemType.getName()
                                    val provider = fragment.selectedItem
                                    val context = fragment.context
                                    if (context != null) {
                                        // packageId stays "" when the JSON is null, has no
                                        // "packageId" key, or get throws JSONException, which is
                                        // logged and not rethrown.
                                        var packageId = ""
                                        val json = provider.toJson()
                                        if (json != null) {
                                            try {
                                                if (json.has("packageId")) {
                                                    packageId = json.get("packageId").toString()
                                                }
                                            } catch (e: JSONException) {
                                                Logger.logException(e)
                                            }
                                        }
                                        // Shop analytics are sent only when the fragment has a
                                        // context, with the package id, item id, shop sid, type
                                        // name as package type, and source sid.
                                        val analyticsObject = ShopAnalyticsObject()
                                        analyticsObject.addParam(packageId, EventParam.PACKAGE_ID.value)
                                        val itemIdKey = EventParam.ITEM_ID.value
                                        analyticsObject.addParam(provider.id, itemIdKey)
                                        val shopSidKey = EventParam.SHOP_SID.value
                                        analyticsObject.addParam(ShopUtils.getShopSid(context, false), shopSidKey)
                                        analyticsObject.addParam(name, EventParam.PACKAGE_TYPE.value)
                                        val sourceSidKey = EventParam.SOURCE_SID.value
                                        analyticsObject.addParam(fragment.sourceSid, sourceSidKey)
                                        analyticsObject.track(fragment.context)
                                    }
                                    val itemToLoad = fragment.selectedItem
                                    val activity1 = fragment.activity
                                    if (activity1 != null && !activity1.isFinishing) {
                                        val progressDialog = fragment.progressDialog
                                        // A new progress dialog is created only when none exists
                                        // or the current one is not showing, so a visible dialog
                                        // is reused, not replaced.
                                        if (progressDialog == null || !progressDialog.isShowing) {
                                            activity1.getString(2132019650)
                                            val newDialog = ProgressDialog.create(activity1)
                                            fragment.progressDialog = newDialog
                                            // The new dialog is cancelable, and its cancel
                                            // listener is bound to the item about to be loaded.
                                            newDialog.setOnCancelListener(CancelListener(itemToLoad, 2))
                                            fragment.progressDialog?.setCancelable(true)
                                        }
                                    }
                                    val context1 = fragment.context
                                    val historyItem = fragment.selectedItem
                                    // The item is saved to history under its item key with its
                                    // JSON before the load starts.
                                    ItemHistory.add(context1, historyItem.itemKey, historyItem.toJson())
                                    // With skipParentNotify set, the parent is not told; otherwise
                                    // a FramesFragment parent, if present, receives the selected
                                    // provider and a null second argument.
                                    if (!fragment.skipParentNotify) {
                                        val selectedProvider = fragment.selectedItem
                                        val parentFragment = fragment.parentFragment as FramesFragment?
                                        if (parentFragment != null) {
                                            val selectionListener = parentFragment.selectionListener
                                            selectionListener?.onFrameSelected(selectedProvider, null)
                                        }
                                    }
                                    // Loading starts last, and the callback holds the fragment and
                                    // the activity that passed the finishing check.
                                    fragment.selectedItem.loader.load(FrameLoadCallback(fragment, activity))
                                } else if (TextUtils.equals("recent", fragment.categoryData.name)) {
                                    fragment.trackItemClick(itemType.getName(), fragment.selectedItem, "recent")
                                    val activity1 = fragment.activity
                                    val shopInfoItem = fragment.selectedItem.shopInfo()
                                    val value = SourceParam.RECENT.value
                                    val source = fragment.source
                                    val shopSid = ShopUtils.getShopSid(fragment.context, false)
                                    ShopUtils.openShopItem(
                                        adapterPosition, -1, activity1, fragment.itemType,
                                        shopInfoItem, null, value, source, shopSid, null, null
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Native ad upsell: a blank action URL skips opening a link, but the "main" action is
            // still tracked.
            21 -> {
                val upsell = target as NativeAdUpsell
                val isBlank = upsell.actionUrl.isBlank()
                val nativeInterstitialActivity = payload as NativeInterstitialActivity
                if (!isBlank) {
                    // The action URL keeps its own query and gains source, sub_source and
                    // source_sid parameters before it is opened with the application context.
                    val builder = Uri.parse(upsell.actionUrl).buildUpon()
                        .appendQueryParameter("source", "native_ad_upsell")
                        .appendQueryParameter("sub_source", SourceParam.FULLSCREEN.value)
                        .appendQueryParameter("source_sid", nativeInterstitialActivity.sourceSid)
                    LinkHandler.openUri(nativeInterstitialActivity.applicationContext, builder.build())
                }
                val viewModel = nativeInterstitialActivity.viewModel
                val sourceSid = nativeInterstitialActivity.sourceSid
                // A null source sid is tracked as "".
                viewModel.trackAction("main", sourceSid ?: "")
            }
            // Permission action: the "tap_on_action" event is sent before the action runs, so it
            // is recorded even if the action itself fails.
            22 -> {
                val permissionUtils = target as PermissionUtils
                val activity = payload as Activity
                AnalyticUtils.getInstance(activity.applicationContext)
                    .track(PermissionEvents.actionEvent(permissionUtils.analyticsData, "tap_on_action"))
                permissionUtils.performAction(activity)
            }
            // Image grid vote: the item is read by adapter position with no -1 check, and a null
            // item at that position skips the click.
            23 -> {
                val holder = payload as ImageGridAdapter.ViewHolder
                val adapterPosition = holder.adapterPosition
                val adapter = target as ImageGridAdapter
                val imageItem = adapter.items[adapterPosition] as ImageItem?
                if (imageItem != null) {
                    val clickListener = adapter.clickListener
                    // The click listener is optional, and the position it receives is read from
                    // the holder again at call time.
                    clickListener?.onClicked(holder.adapterPosition, ItemControl.VOTE, imageItem)
                }
            }
            // Drawing transforms: the clicked view's id picks one transform, which is applied and
            // then tracked under its name; any other id does nothing.
            24 -> {
                val drawingActivity = target as DrawingActivity
                val id = view.id
                val transformController = payload as TransformController
                if (id == R.id.btnFlipHorizontal) {
                    transformController.flipHorizontal()
                    drawingActivity.editorAnalytics.trackTransform("flip_horizontally")
                } else if (id == R.id.btnFlipVertical) {
                    transformController.flipVertical()
                    drawingActivity.editorAnalytics.trackTransform("flip_vertically")
                } else if (id == R.id.btnRotateLeft) {
                    transformController.rotateLeft()
                    drawingActivity.editorAnalytics.trackTransform("rotate_left")
                } else if (id == R.id.btnRotateRight) {
                    transformController.rotateRight()
                    drawingActivity.editorAnalytics.trackTransform("rotate_right")
                }
            }
            else -> {
                (target as ThumbnailAdapter).onItemClick.invoke((payload as ThumbnailAdapter.ViewHolder).adapterPosition)
            }
        }
    }
}
