/*
 * Runs one of thirty screen actions for a click, picked by the integer b_4 that is fixed at
 * construction, on the object c_3, which is held as Any and cast inside the chosen branch. The
 * pair is set once and never changes, so each c instance always does the same thing on every
 * click. Most branches close, dismiss or go back on their screen. Several record an analytics
 * event before closing, a few open a new screen or fragment, and two read the clicked view itself.
 * The right choice of branch depends only on the caller passing a c_3 of the type that its b_4
 * branch expects.
 */
package com.facebook.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.renlenex.auth.impl.signup.presentation.steps.nonetworkpage.NoNetworkFragment
import com.renlenex.contentfilter.ContentFilterDialogFragment
import com.renlenex.contentfilter.ContentFilterEvent
import com.renlenex.contentfilter.viewmodel.ContentFilterViewModel
import com.renlenex.editor.aiavatar.pack.ui.AiAvatarPackFragment
import com.renlenex.growth.videotutorial.tutorialplayer.TutorialPlayerFragment
import com.renlenex.home.FeedItemLongPressDialogFragment
import com.renlenex.home.multiaction.Action
import com.renlenex.masker.BrushFragmentForAi
import com.renlenex.studio.apiv3.model.Settings
import com.renlenex.studio.common.EditingData
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.tool.adjust.AdjustSettingsView
import com.renlenex.studio.editor.tool.aienhance.AIEnhanceFragment
import com.renlenex.studio.editor.tool.aienhance.AiEnhanceActionState
import com.renlenex.studio.editor.tool.removebackground.background.BackgroundSettingsFragment
import com.renlenex.studio.editor.tools.addobjects.fragments.ShapeItemFragment
import com.renlenex.studio.editor.tools.addobjects.items.shape.ShapeItem
import com.renlenex.studio.editor.video.addobject.VideoEditorItemEditorFragment
import com.renlenex.studio.editor.video.adjust.VideoFxAdjustToolFragment
import com.renlenex.studio.editor.video.main.VideoMainToolFragment
import com.renlenex.studio.editor.video.navigationCordinator.VideoAdjustToolNavCoordinator
import com.renlenex.studio.editor.video.navigationCordinator.VideoEditorItemEditorNavCoordinator
import com.renlenex.studio.editor.video.navigationCordinator.VideoMainToolNavCoordinator
import com.renlenex.subscription.grace.GraceOnHoldActivity
import com.renlenex.subscription.limitation.DeviceLimitationFragment
import com.renlenex.userProjects.internal.files.folders.create.CreateEditFolderFragment
import com.renlenex.userProjects.internal.shareLink.shareWith.store.Intent as ShareWithIntent
import com.renlenex.userProjects.internal.shareLink.shareWith.ui.InvitedUsersViewController
import com.renlenex.userProjects.internal.shareLink.sharedItem.SharedProjectViewFragment
import com.socialin.android.photo.draw.DrawingActivity
import com.socialin.android.photo.draw.DrawingActivityNew
import com.socialin.android.photo.draw.background.DrawBackgroundsActivity
import com.socialin.android.photo.effectsnew.genai.EffectsGenAiOnboardingFragment
import com.socialin.android.photo.effectsnew.genai.EffectsGenAiSuggestionsFragment
import com.socialin.android.photo.effectsnew.genai.entrypage.EffectGenAiCustomizeFragment
import com.tokens.guide.ControlsGuide
import garteto.adjust.NameEvent
import garteto.confirm.DismissableDialog
import garteto.coroutines.CoroutineLauncher
import garteto.drawing.ConfirmDialog
import garteto.modal.ModalDialog
import garteto.numbers.CountUtils
import garteto.objectremoval.RemoveToggleFragment
import garteto.panel.ToolPanel
import garteto.popup.PopupDismissListener
import garteto.presenter.ViewHolderPresenter
import garteto.resources.ColorResolver
import garteto.shape.ShapeItemClickAction
import garteto.tutorial.TutorialPopup
import garteto.utils.ToastUtils

// Click listener shared by many screens; b_4 selects the action run on c_3.
class c(
    @JvmField val c_3: Any,
    @JvmField val b_4: Int,
) : View.OnClickListener {
    /**
     * b_4 picks which type c_3 is cast to, so the two must match or the cast throws
     * ClassCastException. Any b_4 outside 0 to 29 falls to the last branch and casts c_3 to
     * DismissableDialog.
     */
    override fun onClick(view: View?) {
        // Every branch except 27 does its work directly on the click; 27 hands its work to a
        // coroutine.
        when (b_4) {
            // Dismissing the device-login dialog cancels the login (the SDK's onDismiss calls onCancel).
            0 -> (c_3 as DeviceAuthDialog).dismiss()

            1 -> {
                // The apply event is recorded before the intent is built, so it is logged even if
                // starting the drawing screen then throws.
                val activity = c_3 as DrawBackgroundsActivity
                activity.viewModel().trackAction("apply")
                // The drawing screen gets the extras this screen was started with, then the ones below.
                val intent = if (Settings.drawingHistoryRefactoringIsEnabled()) {
                    Intent(activity, DrawingActivityNew::class.java)
                } else {
                    Intent(activity, DrawingActivity::class.java)
                }
                SourceParam.MM2_DRAW_BLANK_DONE.attachTo(intent)
                intent.putExtras(activity.intent)
                intent.putExtra("coming.from", 2)
                // extra.bg.mode is true only when the background path is non-empty; an empty path
                // sends false together with an empty extra.bg.path.
                intent.putExtra("extra.bg.mode", activity.viewModel().background.path.length > 0)
                intent.putExtra("extra.bg.path", activity.viewModel().background.path)
                intent.putExtra(
                    "blank.color",
                    if (activity.viewModel().background.color == "black") {
                        // The resolved color is sent only when the background color string equals
                        // "black" exactly; any other value, including one with different letter
                        // case, sends -1.
                        ColorResolver.getColor(activity, 2131099753)
                    } else {
                        -1
                    }
                )
                // Width and height are read from the canvas size at click time, so any canvas
                // change made earlier on this screen carries over to the drawing screen.
                intent.putExtra("draw_custom_canvas_width", activity.viewModel().canvas().size.width)
                intent.putExtra("draw_custom_canvas_height", activity.viewModel().canvas().size.height)
                intent.putExtra("sessionId", activity.viewModel().sessionId)
                intent.putExtra("editing_data", EditingData.create("blank"))
                // The result returns to this activity's result handling under request code 111.
                activity.startActivityForResult(intent, 111)
            }

            2 -> (c_3 as ToolPanel).close(false)

            3 -> {
                val fragment = c_3 as VideoEditorItemEditorFragment
                (fragment.navCoordinator() as VideoEditorItemEditorNavCoordinator)
                    .openChooserActivity(fragment, fragment.editorState())
            }

            4 -> {
                val fragment = c_3 as VideoFxAdjustToolFragment
                (fragment.navCoordinator() as VideoAdjustToolNavCoordinator).close(fragment)
            }

            5 -> (c_3 as ViewHolderPresenter).onItemClick()

            6 -> (c_3 as androidx.appcompat.app.AlertDialog).dismiss()

            7 -> {
                val activity = c_3 as GraceOnHoldActivity
                // The close event is tracked before finish so it is recorded while the activity is
                // still alive.
                activity.viewModel.trackAction("close")
                activity.finish()
            }

            8 -> (c_3 as ConfirmDialog).dismiss()

            9 -> {
                val plugin = c_3 as RemoveToggleFragment
                // A null toggle counts as unchecked, so the else path below runs and reports
                // false.
                val checked = plugin.toggle?.isChecked ?: false
                // The toggle state is saved and pushed to the view model before the onboarding
                // check, so both happen whether or not the popup shows.
                plugin.saveState(checked, "toggle_enabling_state_key")
                plugin.viewModel().setRemoveEnabled(checked, false)
                if (checked) {
                    val sourceSid = plugin.sourceSid
                    val presenter = plugin.presenter
                    val fragment = plugin.fragment
                    val model = presenter.viewModel()
                    val isOnboardingEnabled =
                        ToastUtils.isTrue(model.removalSettings().current()?.onboarding()?.isEnabled())
                    val maxShowCount =
                        CountUtils.orZero(model.removalSettings().current()?.onboarding()?.maxShowCount())
                    val preferences = model.preferences
                    // The shown count defaults to 0 when nothing is stored, and it is read through
                    // Number so that any stored numeric type converts to Int.
                    val shownCount = (preferences.read("should_show_onboarding_popup", 0) as Number).toInt()
                    // The onboarding popup is shown once per session and at most maxShowCount times overall.
                    if (isOnboardingEnabled) {
                        // Example: with maxShowCount 3 and a stored count of 2, the popup shows
                        // and the stored count becomes 3; with a stored count of 3 it never shows
                        // again, and a second click on the same model is also skipped because
                        // isOnboardingShown is set.
                        if (!model.isOnboardingShown && shownCount < maxShowCount) {
                            model.isOnboardingShown = true
                            preferences.write(shownCount + 1, "should_show_onboarding_popup")
                            // A missing onboarding title becomes an empty string.
                            val title = presenter.viewModel().removalSettings().current()?.onboarding()?.title() ?: ""
                            val popup = TutorialPopup()
                            val bundle = Bundle()
                            bundle.putSerializable("size", ControlsGuide.MD)
                            bundle.putCharSequence("title", title)
                            bundle.putBoolean("showCloseButton", true)
                            bundle.putBoolean("isDark", true)
                            bundle.putBoolean("cancelTouchOutside", false)
                            bundle.putInt("layoutResId", 2131559902)
                            popup.arguments = bundle
                            // The dismiss listener gets the presenter, popup, fragment and
                            // sourceSid, so the work that follows the popup is passed to it.
                            popup.listener = PopupDismissListener(presenter, popup, fragment, sourceSid, 2)
                            popup.show(fragment.parentFragmentManager, null)
                            // Returning here means onProceed is not called on this click when the
                            // popup is shown.
                            return
                        }
                    }
                    // Reached when the toggle is on and the popup is disabled, already shown, or
                    // over its count.
                    presenter.onProceed?.invoke()
                } else {
                    // Only the off state reaches onToggleChanged on this path.
                    plugin.onToggleChanged?.invoke(false)
                }
            }

            10 -> (c_3 as ModalDialog).dismiss()

            11 -> {
                val model = (c_3 as AiAvatarPackFragment).viewModel()
                // The selection is cleared before refresh, so the refresh runs with nothing
                // selected.
                model.selection.value = null
                model.refresh()
            }

            12 -> {
                val fragment = c_3 as DeviceLimitationFragment
                // The back click is tracked before the host activity finishes.
                fragment.analyticsViewModel.trackClick(fragment.analyticCoreParams, "back")
                (fragment.activity as AppCompatActivity).finish()
            }

            13 -> {
                val fragment = c_3 as ShapeItemFragment
                // The clicked view is needed here, both for the click action and for its id below.
                val clickAction = ShapeItemClickAction(1, fragment, view!!)
                val shapeItem = fragment.item as ShapeItem?
                fragment.openColorPicker(
                    clickAction,
                    if (shapeItem != null) {
                        // The clicked view's id picks the stroke color when it matches 2131364510
                        // and the fill color otherwise; with no shape item, -1 is passed instead.
                        if (view.id == 2131364510) {
                            shapeItem.shapeSettings().colors.strokeColor()
                        } else {
                            shapeItem.shapeSettings().colors.fillColor()
                        }
                    } else {
                        -1
                    }
                )
            }

            14 -> {
                val fragment = c_3 as TutorialPlayerFragment
                // The fragment removes itself through its parent's manager; commit only schedules
                // the removal, so it runs after this click returns.
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
            }

            15 -> (c_3 as BrushFragmentForAi).onClose.invoke()

            16 -> {
                val fragment = c_3 as EffectsGenAiOnboardingFragment
                // The steps run in this order: the listener is told first, then the fragment
                // closes, then the view model is told. A null listener or view model is skipped
                // without error.
                fragment.onboardingListener?.onClose()
                fragment.close()
                fragment.genAiViewModel?.onOnboardingFinished("genai_onboarding")
            }

            17 -> {
                val fragment = c_3 as EffectsGenAiSuggestionsFragment
                val transaction = fragment.parentFragmentManager.beginTransaction()
                // The customize fragment is added with the same string as its tag and back stack
                // name, so back navigation returns to the prior state before the suggestions
                // fragment closes.
                transaction.add(2131362148, EffectGenAiCustomizeFragment(), "EffectGenAiFragment")
                transaction.addToBackStack("EffectGenAiFragment")
                transaction.commit()
                fragment.close()
            }

            18 -> {
                val fragment = c_3 as NoNetworkFragment
                // When there is no connection, the click does nothing.
                if (fragment.networkStatusViewModel.networkMonitor.isConnected()) {
                    fragment.retryStep(1)
                }
            }

            19 -> (c_3 as CreateEditFolderFragment).activity?.finish()

            20 -> {
                val settingsView = c_3 as AdjustSettingsView
                val listener = settingsView.onNameSelected
                if (listener != null) {
                    // A missing current setting or a null name sends an empty name.
                    val name = settingsView.currentSetting?.name ?: ""
                    listener.invoke(NameEvent(name))
                }
            }

            21 -> {
                // The permission sent is read from the store's current state value at click time.
                val store = (c_3 as InvitedUsersViewController).store
                // This re-sends the link access already in the store state.
                store.accept(ShareWithIntent.CopyLinkPermissionChanged(store.stateFlow.value.copyLinkPermissionState))
            }

            22 -> (c_3 as FeedItemLongPressDialogFragment).viewModel().optionClicks.select(Action.Option.PROFILE)

            23 -> InAppMessageModalView.d(c_3 as InAppMessageModalView, view)

            24 -> (c_3 as SharedProjectViewFragment).activity?.onBackPressed()

            25 -> (c_3 as BackgroundSettingsFragment).viewModel().onApply.invoke()

            26 -> {
                val fragment = c_3 as ContentFilterDialogFragment
                fragment.viewModel().handleEvent(ContentFilterEvent.Reset)
                // The reset event is handled before it is tracked.
                fragment.viewModel().trackAction(ContentFilterViewModel.Action.RESET)
            }

            27 -> {
                val state = AiEnhanceActionState.SAVE
                val fragment = c_3 as AIEnhanceFragment
                // The view lifecycle owner is read at click time and passed to CoroutineLauncher
                // along with the save work.
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                // Saving opens the subscription screen first when the user is not subscribed.
                CoroutineLauncher.launch(viewLifecycleOwner) {
                    fragment.openSubscriptionOrSave(state)
                }
            }

            28 -> {
                val fragment = c_3 as VideoMainToolFragment
                (fragment.navCoordinator() as VideoMainToolNavCoordinator).back(fragment)
            }

            // The shop list's empty state: its button leaves the empty list.
            29 -> (c_3 as garteto.shop.ShopItemsFragment).activity?.onBackPressed()

            else -> {
                val dialog = c_3 as DismissableDialog
                // onConfirm runs before dismiss, so the confirm work sees the dialog still open.
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }
        }
    }
}
