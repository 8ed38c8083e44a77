/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the selector given
 * at construction picks a branch, and that branch casts target and payload to the types it needs.
 * A branch typically reads the clicked holder's adapter position, then calls an adapter callback,
 * fragment, view model or activity and returns. Branches share no state, and the router holds
 * nothing but its three constructor values. A selector paired with the wrong argument types fails
 * only at click time, with a ClassCastException from the cast. Selectors 0 through 22 have their
 * own branches, and every other value falls through to the shop "see all" branch.
 */
package garteto.projectfiles

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatEditText

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.login.k
import com.google.android.material.snackbar.Snackbar
import com.renlenex.analytics.EventParams
import com.renlenex.challenge.Submission
import com.renlenex.growth.videotutorial.player.exoplayercontainer.ControlButtonsEnum
import com.renlenex.home.FeedUiModel
import com.renlenex.notifications.impl.ui.ClickAction
import com.renlenex.search.ui.fragment.SearchZeroStateFragment
import com.renlenex.shopNew.activity.ShopItemListActivity
import com.renlenex.shopNew.shop_analytics.ShopAnalyticsObject
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.tool.removebackground.background.adapters.BackgroundItem
import com.renlenex.studio.editor.tool.removebackground.background.adapters.BackgroundsAdapter
import com.renlenex.studio.editor.tools.addobjects.callout.AddEditCalloutActivity
import com.renlenex.studio.editor.video.analytics.VEEventsFactory
import com.renlenex.studio.editor.video.music.MusicAdapter
import com.renlenex.studio.editor.video.music.MusicChooserFragment
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.zoom.ZoomAnimation
import com.renlenex.subscription.SkipButton
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.components.tabswitcher.CycleSwitcherView
import com.renlenex.subscription.components.tabswitcher.TabSwitcherEvent
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.onboarding.SubscriptionOnBoardingActivity
import com.renlenex.subscription.onboarding.SubscriptionOnBoardingFragment
import com.renlenex.subscription.unlock.SubscriptionOfferUnlockFragment
import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import com.renlenex.userProjects.internal.files.brandkit.createbrandkit.CreateBrandKitViewModel
import com.renlenex.videomusic.MusicItem
import com.renlenex.videomusic.MusicViewModel
import com.wrapper.SubscriptionFullScreenNavigatorImpl

import kotlin.jvm.internal.Ref

import garteto.brandkit.CreateBrandKitBinding
import garteto.callbacks.CallbackDispatcher
import garteto.callout.CalloutBinding
import garteto.choices.ChoicesAdapter
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.EditorItem
import garteto.feedcard.FeedImageCard
import garteto.fileitems.FileItemViewHolder
import garteto.filegrid.FileItemsBinder
import garteto.filegrid.TooltipCallback
import garteto.fragmentcallbacks.FragmentCallback
import garteto.history.HistoryAdapter
import garteto.history.HistoryItem
import garteto.inputdialog.InputDialogFragment
import garteto.media.MediaItemUtils
import garteto.observers.FunctionObserver
import garteto.musicpaywall.PaywallCallbacks
import garteto.notificationlist.NotificationsAdapter
import garteto.notifications.NotificationItem
import garteto.notifications.NotificationMappers
import garteto.playercontrols.PlayerControlsView
import garteto.searchactions.CloseAction
import garteto.searchstore.ActionDispatcher
import garteto.searchsuggestions.SuggestionsAdapter
import garteto.shopcards.ShopItemsCardHolder
import garteto.shop.ShopUtils
import garteto.snackbar.SnackbarActionListener
import garteto.submissions.SubmissionsAdapter
import garteto.submissions.SubmissionsFragment
import garteto.subscriptioncards.SubscriptionOptionsAdapter
import garteto.util.SafeExecutor
import garteto.subscriptionflow.TransformableScreenLauncher
import garteto.subscriptionmodels.SubscriptionOption
import garteto.subscription.SubscriptionScreenParams
import garteto.subscriptionmodels.TabOption
import garteto.togglecallbacks.OptionChangeCallback
import garteto.toggles.ToggleOptions
import garteto.converter.ImageConverter as TooltipManager
import garteto.tutorialplayer.TutorialPlayer
import garteto.events.AnalyticsEvent
import garteto.adapters.ViewerUserAdapter

/**
 * Shared click listener: [selector] picks the handler, [target] and [payload] are its arguments.
 */
class ClickRouter(
    val selector: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * The clicked view is used only by the snackbar branch, which forwards it to the action
     * listener; every other branch works from target and payload alone.
     */
    public override fun onClick(view: View): Unit {
        when(selector) {
            0 -> {
                val component: FileItemViewHolder = target as FileItemViewHolder
                // -1 is RecyclerView.NO_POSITION, which a holder reports while it is being removed
                // or before layout, so such a click is dropped rather than reporting a stale
                // index; the position is boxed with Integer.valueOf because the callback takes an
                // object.
                if (component.bindingAdapterPosition != -1) {
                    component.config.onItemClick.invoke(FileItemsAdapter.ClickType.MORE,
                          payload as FileItem.Folder,
                          Integer.valueOf(component.bindingAdapterPosition))
                    }
                }
            1 -> {
                val component: PlayerControlsView = target as PlayerControlsView
                // The listener hears FORWARD before the seek, even when playback is already at the
                // end and the seek cannot move.
                component.controlClickListener?.invoke(ControlButtonsEnum.FORWARD)
                val tmp: TutorialPlayer = payload as TutorialPlayer
                // Skip forward five seconds, capped at the duration
                var seekPosition: Long = tmp.currentPosition() + 5000
                if (seekPosition >= component.duration) seekPosition = component.duration
                tmp.seekTo(seekPosition)
                // Forward stays enabled only while room is left: from 40000 ms the seek goes to
                // 45000 and stays enabled for a 60000 ms duration; from 57000 ms the target 62000
                // is capped to 60000 and forward is disabled, because 60000 is not below 60000.
                component.setForwardEnabled(seekPosition < component.duration)
            }
            2 -> {
                val tmp: Snackbar = target as Snackbar
                (payload as SnackbarActionListener).onClick(view)
                // The action listener runs first, and only then is the snackbar dismissed.
                tmp.dismiss()
            }
            3 -> {
                val component: InputDialogFragment = target as InputDialogFragment
                // The dialog is dismissed only when a listener is set, after onConfirm returns;
                // with no listener the click leaves it open.
                component.listener?.let {
                    it.onConfirm()
                    component.dismiss()
                }
                if (component.readsInput) (payload as EditText).getText().toString()
            }
            4 -> {
                target as AddEditCalloutActivity
                // The result is set before finish() so the caller receives RESULT_CANCELED, and
                // the background view's selection and preview are cleared before the activity
                // closes.
                target.setResult(Activity.RESULT_CANCELED)
                (payload as CalloutBinding).backgroundView.run {
                    selectedBackground = null
                    previewBackground = null
                }
                target.finish()
            }
            5 -> {
                val tmp: CreateBrandKitViewModel = target as CreateBrandKitViewModel
                // The "create" action is tracked before the creation call, so it is recorded even
                // if creation later fails.
                tmp.trackAction("create")
                // createBrandKit receives null when the field's Editable is null, and otherwise
                // the text exactly as typed, with no trimming or empty check here.
                tmp.createBrandKit(((payload as CreateBrandKitBinding).nameInput as AppCompatEditText).getText()?.toString())
            }
            // The close action goes to the store first, and only then is page_close tracked under
            // history_page, with the source taken from the fragment's search arguments.
            6 -> {
                (target as ActionDispatcher).dispatch(CloseAction(arrayOf<Any>()))
                (payload as SearchZeroStateFragment).viewModel().trackPageEvent(
                    payload.searchArgs().source, "history_page", "page_close", null)
            }
            7 -> {
                val component: HistoryAdapter.ItemViewHolder = target as HistoryAdapter.ItemViewHolder
                // Only rows that are HistoryItem.Entry and carry a non-null action react; the safe
                // cast turns any other item type into null, so clicks on other rows do nothing.
                if (component.getAdapterPosition() != -1) {
                    val obj: HistoryItem.Entry? = (payload as HistoryAdapter).getItem(
                        component.getAdapterPosition())
                        as? HistoryItem.Entry
                    obj?.let {
                        it.action?.let { historyClickedAction ->
                            (payload as HistoryAdapter).onActionClick.invoke(historyClickedAction)
                        }
                    }
                }
            }
            8 -> {
                (target as ChoicesAdapter).onItemClick.invoke((payload as ChoicesAdapter.ViewHolder).getAdapterPosition())
            }
            9 -> {
                val page: NotificationItem = target as NotificationItem
                // Only notifications with a user react to a profile-image click; the user is
                // converted with NotificationMappers.toProfile and passed along with the holder's
                // position and false.
                page.user?.let {
                    (payload as NotificationsAdapter.ViewHolder).clickListener.onNotificationClick(page, ClickAction.ACTION_PROFILE_IMAGE,
                        (payload as NotificationsAdapter.ViewHolder).bindingAdapterPosition, NotificationMappers.toProfile(it), false)
                }
            }
            10 -> {
                val component: BackgroundsAdapter = target as BackgroundsAdapter
                // The adapter's callback receives the option bound to this row when the listener
                // was created.
                component.onItemClick.invoke(payload as BackgroundItem.Option)
            }
            11 -> {
                val tmp: SkipButton? = target as SkipButton?
                val skipOrDone = tmp?.action
                val fragment = payload as SubscriptionOnBoardingFragment
                // The target may be null, in which case the skip action is null too; when
                // SafeExecutor.runWith returns null, a hosting SubscriptionOnBoardingActivity is
                // finished with false. The fragment is then closed with the CLOSE source value in
                // every case.
                if (SafeExecutor.runWith(skipOrDone, CallbackDispatcher(fragment, 11)) == null) {
                    val materialActivity = fragment.activity
                    if (materialActivity != null) {
                        if (materialActivity is SubscriptionOnBoardingActivity) {
                            materialActivity.finishScreen(false)
                        }
                    }
                }
                fragment.
                    close(SourceParam.CLOSE.value, true)
            }
            12 -> {
                val triggeredBy: String = target as String
                // An empty suggestion string is ignored; any other string goes to the adapter's
                // callback with false.
                if (!triggeredBy.isEmpty()) {
                    (payload as SuggestionsAdapter).onSuggestionClick.invoke(triggeredBy, false)
                }
            }
            13 -> {
                val fragment = target as SubscriptionOfferUnlockFragment
                val activity = fragment.activity
                // The fragment's activity may be null and is passed through unchanged; the
                // callback wraps the fragment with code 16 for the launcher.
                val callback = FragmentCallback(fragment, 16)
                TransformableScreenLauncher.open(activity, payload as TransformableScreenParams, callback)
            }
            14 -> {
                val optionsAdapter: SubscriptionOptionsAdapter = target as SubscriptionOptionsAdapter
                // Only the option's id reaches the adapter's callback, not the option itself.
                optionsAdapter.onOptionClick.invoke((payload as SubscriptionOption).id)
            }
            15 -> {
                target as MusicAdapter
                // Without a click listener on the adapter the tap does nothing, not even the
                // selection update below.
                val listener: MusicChooserFragment.MusicClickListener? = target.clickListener
                listener?.let {
                    // The layout position, not the adapter position, picks the item, and
                    // selectedPosition is stored before the paywall decision, so it is set on both
                    // paths.
                    val position: Int = (payload as MusicAdapter.ViewHolder).getLayoutPosition()
                    val fragment = it.outer
                    fragment.selectedPosition = position
                    val item: MusicItem = fragment.musicsAdapter.getItem(position) as MusicItem
                    val model: MusicViewModel = fragment.musicViewModel()
                    // A null isPaid counts as free.
                    val paid: Boolean = item.isPaid ?: false
                    // The paywall opens only when all three hold: the track is not among the view
                    // model's unlocked ids, it is paid, and the paywall is enabled. In every other
                    // case the track is applied directly in the else branch.
                    if (!model.unlockedIds.contains(item.id) && paid && MusicChooserFragment.isPaywallEnabled()) {
                        val player: MediaPlayer = fragment.mediaPlayer
                        val wasPlaying: Boolean = player.isPlaying
                        // Current playback is paused, and the adapter is marked paused with
                        // playback disabled; whether it was playing is passed on to
                        // PaywallCallbacks below.
                        if (wasPlaying) {
                            val musicsAdapter = fragment.musicsAdapter
                            musicsAdapter.isPlaybackEnabled = false
                            musicsAdapter.isPaused = true
                            player.pause()
                        }
                        val materialActivity = fragment.activity
                        // With the fragment detached, the activity is null: playback has already
                        // been paused, but no paywall opens.
                        if (materialActivity != null) {
                            val subscriptionFullScreenNavigatorImpl = SubscriptionFullScreenNavigatorImpl()
                            val screenName = SourceParam.VIDEO_EDITOR_ADD_MUSIC.value
                            val editorSid = VEEventsFactory.holder.instance().editorSid
                            val params = SubscriptionAnalyticsParam(screenName,
                                SourceParam.FULLSCREEN.value, editorSid,
                                null, "", "video_editor_add_music",
                                subTouchPoint = if (TextUtils.isEmpty(fragment.searchQuery)) "music" else "search")
                            val screenParams = SubscriptionScreenParams(params, true)
                            // The observer for the subscription result is registered before the
                            // paywall opens and is bound to the fragment's view lifecycle owner;
                            // it dispatches to the fragment with code 22.
                            fragment.editorViewModel().subscriptionResult.observe(fragment.viewLifecycleOwner,
                                FunctionObserver(CallbackDispatcher(fragment, 22)))
                            val subscriptionFullScreenOpenerCallbacks = PaywallCallbacks(fragment, wasPlaying)
                            subscriptionFullScreenNavigatorImpl.open(materialActivity,
                                screenParams,
                                subscriptionFullScreenOpenerCallbacks)
                        }
                    } else {
                        // For a free or unlocked track, loading state is cleared and playback
                        // re-enabled; the row that was playing is redrawn after playingPosition is
                        // reset to -1, the listener is told playback reset, and the track is then
                        // applied.
                        val musicsAdapter = fragment.musicsAdapter
                        musicsAdapter.loadingPosition = -1
                        musicsAdapter.isLoading = false
                        musicsAdapter.isPlaybackEnabled = true
                        val previousPosition = musicsAdapter.playingPosition
                        musicsAdapter.playingPosition = -1
                        musicsAdapter.notifyItemChanged(previousPosition)
                        musicsAdapter.clickListener?.onPlaybackReset()
                        MusicChooserFragment.applyMusic(fragment, item)
                    }
                }
            }
            16 -> {
                val widget: FeedImageCard = target as FeedImageCard
                // Each registered listener receives the same click with the card's position, the
                // item id (-1L when the item is null), the IMAGE type and the image view from the
                // payload.
                for (listener in widget.listeners)
                    listener.onFeedItemClick(
                        widget.position, widget.item?.id ?: -1L, FeedUiModel.FeedItemUiModel.FeedItemType.IMAGE,
                        payload as SimpleDraweeView)
            }
            17 -> {
                target as SubmissionsAdapter.SubmissionViewHolder
                val position = target.getAdapterPosition()
                // A removed or not-yet-laid-out holder (-1) is ignored, as is a null listener
                // payload or a null submission at that position.
                if (position != -1) {
                    (payload as SubmissionsFragment.SubmissionClickListener?)?.let {
                        val item: Submission? = it.outer.submissionsAdapter.getItem(position)
                        item?.let { submission ->
                            if ("uploading" != submission.status) {
                                val itemList: MutableList<Submission?> = mutableListOf(submission)
                                ZoomAnimation.
                                openZoomed(target.imageView, -1, -1, submission.isSticker(), MediaItemUtils.isAnimated(submission),
                                    k(3, it, itemList))
                            }
                        }
                    }
                }
            }
            18 -> {
                val switcher: CycleSwitcherView = target as CycleSwitcherView
                // The event sink may be null, and every send is then skipped. A TabClicked for the
                // option at index 1 is always sent, which needs at least two options for the
                // indexing to succeed.
                val billingDataProvider = switcher.eventSink
                val options = payload as List<TabOption>
                billingDataProvider?.send(
                    TabSwitcherEvent.TabClicked(options[1].id))
                // When "yearly" is already selected, the click is only reported. Otherwise
                // TabSelected("yearly") is sent, the option at index 1 becomes the selected tab
                // (getOrNull yields null if it is missing), and the tabs are redrawn from the full
                // list.
                if (switcher.selectedTab != "yearly") {
                    switcher.eventSink?.send(
                        TabSwitcherEvent.TabSelected("yearly"))
                    switcher.selectTab(
                        options.getOrNull(1))
                    switcher.updateTabs(
                        options)
                }
            }
            19 -> {
                // Ref.ObjectRef is the box Kotlin uses for a captured var, so replacing element
                // with a flipped copy makes the new state visible to the code sharing that
                // reference; for example, isSelected false is stored as true, and the callback
                // receives the true state.
                val component = target as Ref.ObjectRef<ToggleOptions.OptionState>
                val obj: ToggleOptions.OptionState = component.element
                component.element = obj.copy(isSelected = !obj.isSelected)
                val clickOption: ToggleOptions.OptionState = component.element
                val item: OptionChangeCallback? = payload as OptionChangeCallback?
                item?.invoke(clickOption)
            }
            20 -> {
                (target as FileItemsBinder.ViewHolder).let { holder ->
                    if (holder.bindingAdapterPosition != -1) {
                        val adapter = holder.config
                        // In selection mode the unsupported-file check is skipped, and the click
                        // goes straight to onItemClick.
                        if (!adapter.isSelectionMode.invoke()) {
                            val pageInfo = adapter.pageInfo
                            // The tooltip path runs unless the page is SHARED_WITH_ME with a
                            // non-Chooser destination; a null pageInfo has a null pageType, so it
                            // also takes the tooltip path, with FILES as the analytics page.
                            if (pageInfo?.pageType != PageType.SHARED_WITH_ME
                                || pageInfo?.destination is Destination.Chooser
                            ) {
                                val icon = holder.binding.icon
                                // The toast_view event is skipped when analytics is null, but the
                                // tooltip is still shown.
                                adapter.analytics?.track(AnalyticsEvent(
                                    "toast_view",
                                    mapOf(
                                        Pair(EventParams.TOAST_MESSAGE.value, "fonts_not_supported"),
                                        Pair(EventParams.SOURCE.value, "save_project"),
                                        Pair(EventParams.ORIGIN.value, SourceParam.PROFILE.value),
                                        Pair(EventParams.SOURCE_SID.value, adapter.sourceSid))))
                                // The tooltip is anchored to the row's icon, with its text read
                                // from a string resource through the icon's resources.
                                TooltipManager.getInstance().
                                createTooltipBuilder(pageInfo?.analyticsPage() ?: PageType.FILES.value,
                                    icon.getContext(),
                                    icon,
                                    icon.getResources().
                                    getString(2132020404),
                                    TooltipCallback())
                                    .show()
                                // return@let leaves the holder lambda, so onItemClick below is not
                                // reached after a tooltip, and onClick returns.
                                return@let
                            }
                        }
                        adapter.onItemClick.invoke(FileItemsAdapter.ClickType.ITEM,
                            payload as FileItem.Project, Integer.valueOf(holder.bindingAdapterPosition))
                    }
                }
            }
            21 -> {
                val component: ViewerUserAdapter = target as ViewerUserAdapter
                component.clickListener?.let {
                    // headerOffset converts the holder position into an index into items, which
                    // has no header rows: position 3 with one header row reads items[2].
                    val index = (payload as ViewerUserAdapter.UserViewHolder).getBindingAdapterPosition() - component.headerOffset
                    it.onItemClick(index, ItemControl.FOLLOW, component.items[index])
                }
            }
            22 -> {
                (target as Function1<EditorItem, Unit>).invoke(payload as EditorItem)
            }
            else -> {
                (target as ShopItemsCardHolder).activity.let {
                    // The analytics object records the shop sid, the card id under both card-id
                    // and source-card-id keys, and the see-all action, and is attached to the
                    // activity before being sent as an extra.
                    val shopAnalyticsObject = ShopAnalyticsObject()
                    shopAnalyticsObject.addParam(
                        ShopUtils.getShopSid(it, false), EventParam.SHOP_SID.getName())
                    shopAnalyticsObject.addParam(
                        target.cardId, EventParam.CARD_ID.getName())
                    shopAnalyticsObject.addParam(
                        target.cardId, EventParam.SOURCE_CARD_ID.getName())
                    shopAnalyticsObject.addParam(SourceParam.SEE_ALL_CLICK.getName(), EventParam.ACTION.getName())
                    shopAnalyticsObject.attach(it)
                    // The card's returnResultOnUseClick flag both travels as an extra and decides
                    // the launch mode: a result request with code 19101 when set, and a plain
                    // startActivity otherwise.
                    val isFromBottomTray = target.returnResultOnUseClick
                    val intent = Intent(it,
                        ShopItemListActivity::class.java
                    ).apply {
                        // The payload must be an ArrayList, and the cast fails for any other list
                        // type.
                        putExtra(
                            "extraShopItemsList", payload as ArrayList<*>
                        )
                        putExtra("clickedSeeAll", true)
                        putExtra("isGenericType", true)
                        putExtra("actionBarTitle", target.title)
                        putExtra("cardId", target.cardId)
                        putExtra("source", SourceParam.SHOP_CARD_DETAILS.getName())
                        putExtra("isFromEditor", false)
                        putExtra("shopAnalyticsObject", shopAnalyticsObject)
                        putExtra(
                            "returnResultOnUseClick", isFromBottomTray
                        )
                        putExtra("openedFromMainFragment", target.openedFromMainFragment)
                    }
                    if (isFromBottomTray) {
                        (it as ComponentActivity).startActivityForResult(
                            intent, 19101
                        )
                    } else it.startActivity(intent)
                }
            }
        }
    }
}
