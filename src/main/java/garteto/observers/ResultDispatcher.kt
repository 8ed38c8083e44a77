/*
 * Acts as one shared LiveData observer whose integer type picks a branch in onChanged, casts the
 * stored target to the class that branch expects and applies the emitted value to it. Most
 * branches are short UI updates: set a field, then notify an adapter or invalidate a view. The
 * larger branches build and fill a replay popup, advance one history playback step, and set up the
 * likes, comments and collections tabs once an image has loaded. The dispatcher keeps no state of
 * its own beyond target and type; every effect lands on the target.
 */
package garteto.observers

import android.graphics.Matrix
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.ixmebex.studio.impl.redEye.presentation.RedEyeFragment
import com.ixmebex.studio.impl.teethWhiten.presentation.TeethWhitenFragment
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayoutMediator
import com.renlenex.chooser.root.tab.ChooserTabViewModel
import com.renlenex.chooser.sticker.recent.presenter.RecentStickersFragment
import com.renlenex.image.ImageItem
import com.renlenex.imagebrowser.BrowserPagingData
import com.renlenex.logger.PALog
import com.renlenex.sidmanager.OriginalPage
import com.renlenex.sidmanager.SidManager
import com.renlenex.studio.R
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.core.CacheableBitmap
import com.renlenex.studio.editor.history.ui.player.HistoryPlayerViewModel
import com.renlenex.studio.editor.history.util.toDisplayName
import com.renlenex.studio.editor.tool.drawing.DrawingToolFragment
import com.renlenex.studio.editor.tool.stretch.StretchToolFragment
import com.renlenex.studio.renlenex.profile.activity.CommentsActivity
import com.renlenex.studio.renlenex.profile.activity.CommentsTabSelectedListener
import com.renlenex.studio.views.RenlenexProgressBar

import java.io.File
import java.util.ArrayList
import java.util.UUID

import kotlin.math.sqrt

import garteto.session.AnalyticsSession
import garteto.backgrounds.DialogObserver
import garteto.drawbackground.PagedAdapter
import garteto.base.BaseActivity2
import garteto.binding.LifecycleBinder as ActivityLifecycleBinder
import garteto.binding.LifecycleBinder
import garteto.callbacks.FailureHandler
import garteto.challenge.ChallengeController
import garteto.resources.ColorResolver
import garteto.comments.CommentsPagerAdapter
import garteto.di.ServiceLocator
import garteto.dialog.ProgressDialog
import garteto.executors.TaskExecutors
import garteto.history.ActionResult
import garteto.images.LoadByIdCallable
import garteto.continuations.ResultContinuation
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import garteto.links.LinkPromptFragment
import garteto.taskcallbacks.ContactsSyncCompleteListener
import garteto.matrix.ToastHelper
import garteto.popup.PopupDialogBuilder
import garteto.profile.ProfileGalleryFragment
import garteto.replay.ReplayStepHandler
import garteto.replaypopup.DismissListener
import garteto.replaypopup.PreviewCallback
import garteto.replaypopup.ReplayClickListener
import garteto.replaypopup.ReplayPopupController
import garteto.shapes.ShapesAdapter
import garteto.editorflow.ToolDirectory
import garteto.tags.TagProvider
import garteto.bitmaps.BitmapUtils
import garteto.device.DeviceUtils

/**
 * Observer that routes each emitted value to the handler selected by [type], applied to [target].
 */
class ResultDispatcher(
    val target : Any?,
    val type : Int
) : Observer<Any?>{
    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    override fun onChanged(t: Any?) {
        // The type chosen at construction must match the runtime class of target, because every
        // branch casts it without checking and a mismatch throws ClassCastException on the first
        // emission. Any type outside 0 to 14 falls to the else branch, which expects a
        // RecentStickersFragment.
        when(type){
            0 -> {
                with(target as RedEyeFragment){
                    // The matrix is copied into drawMatrix before the session holder receives
                    // drawMatrix, so the holder always applies the newly emitted value.
                    val matrix = t as Matrix?
                    drawMatrix.set(matrix)
                    sessionController.sessionHolder?.applyMatrix(drawMatrix)
                    val matrixData = getRedEyeViewModel().matrixState.getMatrixData()
                    // The non-null assertion makes a non-null matrix a precondition of this
                    // branch; a null emission would throw here after drawMatrix has already
                    // changed.
                    ToastHelper.fillMatrixData(matrix!!, matrixData)
                    // The invalidate comes last so the redraw reads both the updated draw matrix
                    // and the refreshed matrix data.
                    layoutBinding?.canvasView?.invalidate()
                }
            }
            1 -> {
                with(target as PagedAdapter){
                    title = t as String?
                    notifyItemChanged(0)
                }
            }
            2 -> {
                with(target as LinkPromptFragment){
                    // The emitted value is ignored; each emission builds and shows a new dialog.
                    // The negative button has no listener, so pressing it only closes the dialog.
                    val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                    builder.setMessage(R.string.lostlink_open_link_dialog_message)
                    builder.setPositiveButton(R.string.download, com.facebook.login.i(this, 1)).setNegativeButton(R.string.lostlink_dialog_negatve_text, null).show()
                }
            }
            3 -> {
                // The cast is to a non-null String, so a null emission fails here before any UI is
                // built.
                val fakeId = t as String
                with(target as ReplayPopupController){
                    // Nothing is built if the referenced activity has been collected or is
                    // finishing, which keeps a popup from being attached to a dead window.
                    activityRef.get()?.takeIf { activity -> !activity.isFinishing }?.let {
                        // The safe call leaves folder null if filesDir is null; that value goes
                        // unchanged to the positive-button listener.
                        val folder = it.filesDir?.path
                        val dialogView = FrameLayout(it).apply {
                            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(0, DeviceUtils.dpToPx(8F), 0, 0) }
                        }
                        // Inflating with attachToRoot false gives the layout parameters of the
                        // FrameLayout without adding the view, so it is added explicitly on the
                        // next line before the loader.
                        val replayDialogView = LayoutInflater.from(it).inflate(R.layout.replay_popup2, dialogView, false)
                        dialogView.addView(replayDialogView)
                        // Because the loader is added after the popup layout, it draws on top of
                        // it, centred at 56 dp square.
                        val loaderView = RenlenexProgressBar(it).apply {
                            val size = DeviceUtils.dpToPx(56F)
                            layoutParams = FrameLayout.LayoutParams(size, size).apply { gravity = Gravity.CENTER }
                        }
                        dialogView.addView(loaderView)

                        val loadingDialog = ProgressDialog(it).apply { setCancelable(true) }

                        // jsonObserver has to be assigned here, before the content presenter below
                        // is created, because that presenter receives the field's current value.
                        jsonObserver = DialogObserver(2, loadingDialog, this)

                        // The binder stays null when no factory is set, and the content presenter
                        // is then given null.
                        replayHistoryUiBinder = uiBinderFactory?.create(replayDialogView, popupConfig, null, null, null)

                        val dialogBuilder = PopupDialogBuilder(it, null, null, "app_start_replay_pop_up")
                        dialogBuilder.dialog.setCanceledOnTouchOutside(true)
                        dialogBuilder.setTitle(it.getString(R.string.pa_replay_popup_title))
                        dialogBuilder.setMessage(it.getString(R.string.pa_replay_popup_message))
                        dialogBuilder.positiveButton.setText(popupConfig.tryButtonTitle)
                        dialogBuilder.setButtonColors(ColorResolver.getColor(dialogView.context, R.color.primary_bg_p700), ColorResolver.getColor(dialogView.context, R.color.onsecondary800))
                        dialogBuilder.setOnPositiveClickListener(ReplayClickListener(this, 0, loadingDialog, folder))
                        dialogBuilder.setNegativeButtonText(it.getString(R.string.pa_tools_close))
                        // The container is cleared first so the dialog shows only the replay
                        // layout and none of the builder's default content.
                        dialogBuilder.contentContainer.removeAllViews()
                        dialogBuilder.contentContainer.addView(dialogView)
                        dialogBuilder.setCloseIconVisible(false)
                        dialogBuilder.contentPresenter = ReplayPopupController.PopupContentPresenter(lifecycleHost, replayHistoryUiBinder, replayPopupPresenter, dialogView, jsonObserver, CallbackDispatcher(this, 4))
                        dialogBuilder.contentLayout.visibility = View.VISIBLE
                        // Only one bottom padding is removed: the footer when buttons sit side by
                        // side, otherwise the body that holds the stacked buttons.
                        if (!dialogBuilder.isButtonsVertical) {
                            val footer = dialogBuilder.footerView
                            footer.setPadding(footer.paddingLeft, footer.paddingTop, footer.paddingRight, 0)
                        } else {
                            val body = dialogBuilder.bodyView
                            body.setPadding(body.paddingLeft, body.paddingTop, body.paddingRight, 0)
                        }
                        dialogBuilder.setHorizontalPadding(DeviceUtils.dpToPx(16F))
                        // The dialog must be built before its views can be looked up; the lookup
                        // below casts w_layout's parameters to LinearLayout.LayoutParams, so that
                        // view's parent must be a LinearLayout.
                        dialog = dialogBuilder.build()

                        (dialog.findViewById<View>(R.id.w_layout).layoutParams as LinearLayout.LayoutParams).apply {
                            width = DeviceUtils.dpToPx(287F)
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }

                        // Dismissing the loading dialog is routed to DismissListener with this
                        // controller and selector 0.
                        loadingDialog.setOnDismissListener(DismissListener(this, 0))

                        // observeForever is not tied to a lifecycle, so this observer receives
                        // preview results regardless of the activity's state.
                        replayPopupPresenter.replayLiveData.observeForever(ReplayPopupController.ObserverAdapter(PreviewCallback(this, 0, loaderView, dialogView)))

                        // The id check runs only after the dialog is built and the observer
                        // registered; an empty id logs a message and dismisses the new dialog
                        // instead of requesting a preview.
                        if (!TextUtils.isEmpty(fakeId)) {
                            replayPopupPresenter.openPreview(fakeId)
                        } else {
                            PALog.log("g", "FakeId empty")
                            dialog.dismiss()
                        }
                    }
                }

            }
            4 -> {
                with(target as DrawingToolFragment){
                    // The unchecked cast accepts any ArrayList; a null emission fails the non-null
                    // cast. The full rebind that follows redraws every sticker.
                    stickersAdapter.stickers = t as ArrayList<String>
                    stickersAdapter.notifyDataSetChanged()
                }
            }
            5 -> {
                val data = t as BrowserPagingData?
                with(target as ProfileGalleryFragment){
                    // Emissions are handled only while attached to an activity and only for
                    // browser data whose source equals the profile source value; all others are
                    // ignored.
                    if(activity != null && data != null && SourceParam.PROFILE.value.equals(data.source)){
                        // The flag is false for any host activity that is not a BaseActivity2.
                        photoFragmentOpen = if (activity is BaseActivity2) (activity as BaseActivity2).isPhotoFragmentOpen() else false
                        // pageSessionStarted makes the page-opened call happen at most once per
                        // fragment, and it is deferred while a photo fragment covers the profile.
                        if (!photoFragmentOpen && !pageSessionStarted) {
                            SidManager.onPageOpened(OriginalPage.PROFILE, sessionSource)
                            pageSessionStarted = true
                        }
                        // Once the browser is closed the profile is no longer the one it opened from.
                        if (data.state == BrowserPagingData.State.CLOSED) {
                            // Writing the extra into the activity's own intent changes what later
                            // reads of that intent see.
                            val cb = activity!!.intent
                            cb.putExtra("intent.extra.IS_FROM_MY_PROFILE", false)
                        }
                    }
                }

            }
            6 -> {
                with(target as LifecycleBinder){
                    (t as LifecycleOwner?)?.lifecycle?.addObserver(LifecycleBinder.Registration.OwnerObserver(this))
                }
            }
            7 -> {
                with(target as ShapesAdapter){
                    // The whole list is replaced and every item rebound; null entries are allowed
                    // by the cast.
                    this.shapes = t as List<String?>
                    notifyDataSetChanged()
                }
            }
            8 -> {
                with(target as StretchToolFragment){
                    // The radius is passed as a nullable Int, so a null emission reaches the
                    // preview unchanged.
                    previewView.setShadowRadius(t as Int?)
                }
            }
            9 -> {
                with(target as ChallengeController){
                    (t as ImageItem?)?.let {
                        // The lookup by image id runs on the background executor; continueWith
                        // without an executor runs the continuation on the main thread. A null
                        // item starts no work.
                        Tasks.call(TaskExecutors.background, LoadByIdCallable(imageRepository, it.imageId()))
                            .continueWith(ResultContinuation(this, 10))
                    }

                }
            }
            10 -> {
                with(target as TeethWhitenFragment){
                    // Nothing happens while the binding or navigation view is null; otherwise the
                    // emitted Boolean, possibly null, is passed through.
                    layoutBinding?.topNavigationView?.finishStack(t as Boolean?)
                }
            }
            11 -> {
                with(target as ActivityLifecycleBinder){
                    (t as LifecycleOwner?)?.lifecycle?.addObserver(ActivityLifecycleBinder.Registration.OwnerObserver(this))
                }
            }
            12 -> {
                val action = t as ActionResult
                with(target as HistoryPlayerViewModel){
                    // A step is applied only while a player exists and canPlay allows it;
                    // otherwise the emitted action is dropped.
                    if(historyPlayer != null && canPlay()) {
                        itemsLeftText.setValue(resources?.let {
                            // Example: start index 2, current index 5 and 10 actions give 4 items
                            // so far and 8 remaining, so the formatted string is followed by a
                            // colon. Without resources the text is empty.
                            val allItemsCount = getCurrentIndex() - getStartIndex() + 1
                            val remainingItemsCount = actions.size - getStartIndex()

                            it.getString(R.string.history_player_items_left_text, allItemsCount, remainingItemsCount) + ":"
                        } ?: "")
                        actionTitle.setValue(toDisplayName(action))

                        // The index is read before playback starts, so ReplayStepHandler receives
                        // the position this step began from.
                        val currentIndex = getCurrentIndex()
                        // When no previous action exists, an already completed task holding false
                        // fills the first slot, so the list always holds two tasks in the same
                        // order.
                        val tasks = if(getCurrentHistory().getLastActionIndex() == -1) {
                            listOf(Tasks.forResult(false), action.prepare())
                        } else {
                            listOf(getCurrentHistory().getLastAction().prepare(), action.prepare())
                        }
                        // The handler runs only if both prepare tasks succeed; a failure in either
                        // skips it.
                        Tasks.whenAll(tasks).addOnSuccessListener(ContactsSyncCompleteListener(ReplayStepHandler(tasks, this, currentIndex, action), 3))

                        // A fresh blank canvas is used only for actions that need one when no
                        // prior action exists. Its side is the square root of the image area, so
                        // an area of 1,000,000 gives 1000.
                        val bitmap = if(HistoryPlayerViewModel.requiresBlankCanvas(action) && getCurrentHistory().getLastActionIndex() == -1) {
                            val blankBitmap = BitmapUtils.createBitmapFromColor(-1, sqrt(imageSize.getArea().toFloat()).toInt())
                            // A random UUID file name gives each blank canvas its own cache file
                            // under the tool directory.
                            CacheableBitmap(blankBitmap, File(ToolDirectory.getPath(), UUID.randomUUID().toString()), true)
                        } else getCurrentHistory().bitmapCache.getBitmap()

                        historyPlayer?.play(action, getCurrentIndex(), isReplayMode, getPlaybackMode(), bitmap, playerCallback)
                        // The flag is cleared right after play is requested, before the
                        // step-started callback and the control refresh, so both see the cleared
                        // state.
                        isApplying = false
                        onStepStarted?.invoke()
                        updateControls()
                    }
                }
            }
            13 -> {
                val item = t as ImageItem?
                with(target as CommentsActivity){
                    // The progress dialog is dismissed before the destroyed and finishing checks,
                    // so it closes even when the activity is going away.
                    progressDialog.dismiss()
                    if ((!isDestroyed) && !isFinishing){
                        if (item == null) {
                            handleLoadedImage(null)
                        }else {
                            val preference: CommentsPagerAdapter
                            // openWithKeyboard changes only when the extra is present; otherwise
                            // it keeps its earlier value.
                            if (intent.hasExtra("key_open_with_keyboard")) {
                                openWithKeyboard = intent.getBooleanExtra("key_open_with_keyboard", false)
                            }
                            isFromPhotoBrowser = intent.getBooleanExtra(SourceParam.PHOTO_BROWSER.value, false)
                            openSource = intent.getStringExtra("source")
                            viewPager = findViewById(R.id.pager)
                            val tabs = tabNames
                            val detailsSelectedComment = intent.getStringExtra("top_comment_id")
                            val kotlinFunction = ContactsSyncCompleteListener(this, 5)
                            val tagProvider = ServiceLocator.get(this, TagProvider::class.java)
                            preference = CommentsPagerAdapter(this, tabs, detailsSelectedComment, kotlinFunction, tagProvider)

                            // Image, source, session id and profile flags are set on the adapter
                            // before it is attached to the pager, so the first pages are created
                            // with them.
                            pagerAdapter = preference.apply {
                                this.image = item
                                this.source = openSource
                                this.sid = AnalyticsSession.from(intent).sessionId
                                this.isFromMyProfile = isFromPhotoBrowser
                                this.isFromMyCollageProfile = isFromCollageProfile
                                this.startCommentsOpenedWithKeyboard = openWithKeyboard
                            }

                            viewPager.adapter = pagerAdapter
                            TabLayoutMediator(tabLayout, viewPager, true, com.facebook.appevents.r(18)).apply { attach() }

                            // getTabAt returns null for an index out of range, such as -1, so a
                            // missing likes tab is simply not customised.
                            tabLayout.getTabAt(getTabIndex("likes"))?.let { tab ->
                                val tabView = LayoutInflater.from(this).inflate(R.layout.newdr_layout_tabitem_with_amount_layout, null).apply {
                                    contentDescription = "likes_tab"
                                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                                    findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_likes_tab)
                                }
                                tab.setCustomView(tabView)

                                likesAmountView = tabView.findViewById(R.id.number)
                                likesAmountView.contentDescription = "likes_amount"
                                likesAmountView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            }
                            // The comments tab is customised only when the tab names include it;
                            // likes and collections rely on the null check alone.
                            if (tabs.contains("comments")) {
                                tabLayout.getTabAt(getTabIndex("comments"))?.let { tab ->
                                    val tabView = LayoutInflater.from(this).inflate(R.layout.newdr_layout_tabitem_with_amount_layout, null).apply {
                                        contentDescription = "comments_tab"
                                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                                        findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_comments_tab)
                                    }
                                    tab.setCustomView(tabView)

                                    commentsAmountView = tabView.findViewById(R.id.number)
                                    commentsAmountView.contentDescription = "comments_amount"
                                    commentsAmountView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                                }
                            }
                            tabLayout.getTabAt(getTabIndex("collections"))?.let { tab ->
                                val tabView = LayoutInflater.from(this).inflate(R.layout.newdr_layout_tabitem_with_amount_layout, null).apply {
                                    contentDescription = "collections_tab"
                                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                                    findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_collections_tab)
                                }
                                tab.setCustomView(tabView)

                                collectionsAmountView = tabView.findViewById(R.id.number)
                                collectionsAmountView.contentDescription = "collections_amount"
                                collectionsAmountView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            }
                            // The listener is added after the custom views exist, so selections it
                            // sees already have their count views in place.
                            tabLayout.addOnTabSelectedListener(CommentsTabSelectedListener(this))
                            // Three pages on each side of the current one are kept alive, so
                            // switching tabs does not recreate them.
                            viewPager.offscreenPageLimit = 3
                            refreshTabs()
                            if ((intent != null) && intent.hasExtra("selectedTab")) {
                                val tabIndex = getTabIndex(intent.getStringExtra("selectedTab"))
                                // An unknown tab name maps to -1 and leaves the default selection.
                                if (tabIndex != -1) {
                                    tabLayout.getTabAt(tabIndex)?.apply {
                                        // The flag is raised only for the select call, so the tab
                                        // listener can tell this selection apart from one made by
                                        // the user.
                                        isTabSelectedProgrammatically = true
                                        select()
                                        isTabSelectedProgrammatically = false
                                    }
                                }
                            }
                            // Runs last, after the adapter, tab views, listener and initial
                            // selection are all set up.
                            onTabsReady()
                        }
                    }
                }
            }
            14 -> {
                with(target as FailureHandler){
                    // The value must be a non-null Exception; anything else fails the cast before
                    // onFailure is called.
                    onFailure(t as Exception)
                }
            }
            else -> {
                // The emitted value is ignored here; any emission only tells the tab view model
                // that recent stickers changed.
                with(target as RecentStickersFragment){
                    (getTabViewModel() as ChooserTabViewModel).onRecentStickersChanged()
                }
            }
        }

    }
}
