/*
 * Runs one of many small callbacks from a single Function1, where the branch is picked by
 * caseIndex and the target object is receiver. Each branch casts receiver and the incoming
 * parameter to the types it expects, so a mismatched pairing throws ClassCastException before any
 * work is done. Most branches act on views, view models or fragments and return Unit; branches 1,
 * 5 and 11 return the helper's result, and branch 10 returns null. Branch 22 is the largest: it
 * takes a screen name and source id and either finishes the questionnaire activity with a result
 * or builds the next screen's fragment and swaps it into the container.
 */
package garteto.dispatch2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixmebex.studio.impl.common.DrawType
import com.ixmebex.studio.impl.main.viewmodel.BeautifyMainViewModel
import com.ixmebex.studio.impl.teethWhiten.presentation.TeethWhitenFragment
import com.ixmebex.studio.impl.teethWhiten.presentation.TeethWhitenViewModel
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.renlenex.auth.impl.privacy.presenter.permision.PermissionCheckFragment
import com.renlenex.auth.impl.privacy.presenter.permision.mvi.PermissionConsent
import com.renlenex.auth.impl.privacy.presenter.signup.PrivacyPolicyDialogFragment
import com.renlenex.chooser.font.discover.presenter.DiscoverFontsFragment
import com.renlenex.chooser.media.albums.media.presenter.AlbumsMediaFragment
import com.renlenex.chooser.media.replay.ReplayMediaChooserViewModel
import com.renlenex.chooser.root.collections.presenter.CollectionItemsFragment
import com.renlenex.chooser.root.collections.presenter.CollectionItemsViewModel
import com.renlenex.collections.CollectionActivity
import com.renlenex.collections.CollectionSaveParams
import com.renlenex.comments.impl.actionpanel.ActionPanelEvent
import com.renlenex.comments.impl.actionpanel.ActionPanelViewModel
import com.renlenex.createflow.dolphin3.presenter.dialog.MultiLoadingDialog
import com.renlenex.editor.aiavatar.imagespreview.CarouselImagesPreviewFragment
import com.renlenex.effect.core.EffectParamsCopier
import com.renlenex.effect.core.EffectProcessor
import com.renlenex.growth.onboardiq.impl.presentation.components.view.OnboardingItem
import com.renlenex.growth.questionnaire.QuestionnaireActivity
import com.renlenex.growth.questionnaire.QuestionnaireAnimationFragment
import com.renlenex.growth.questionnaire.QuestionnaireFragment
import com.renlenex.growth.questionnaire.QuestionnaireGenderFragment
import com.renlenex.growth.questionnaire.QuestionnaireResultFragment
import com.renlenex.growth.questionnaire.QuestionnaireWelcomeFragment
import com.renlenex.imageloader.request.ImageRequest
import com.renlenex.logger.PALog
import com.renlenex.picore.x.RXSession
import com.renlenex.social.SocialViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.video.view.timeline.main.TimelineController
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.profile.view.adapter.viewHolder.HeaderCreditsViewHolder
import com.renlenex.studio.profile.viewmodel.ProfileContentViewModel
import com.renlenex.user.model.ViewerUser
import com.socialin.android.photo.draw.BrushSettingsFragment
import com.socialin.android.photo.draw.DrawingActivity
import java.util.Locale
import garteto.ads.AdLoadResult
import garteto.banner.HouseBannerAd
import garteto.cache.CacheFileWriter
import garteto.cards.QuestionnaireCard
import garteto.carousel.SubmitListCallback
import garteto.chooser.ChooserItem
import garteto.chooser.CollectionItem
import garteto.chooser.MediaItem
import garteto.collections.SaveLauncher
import garteto.di.AppContextProvider
import garteto.drawing.DrawingRunnable
import garteto.events.EventsFactory
import garteto.executors.TaskExecutors
import garteto.extensions.isLastOrAnimation
import garteto.findartists.UserFollowFragment
import garteto.findartists.UserRequestCallback
import garteto.format.CountFormatter
import garteto.ids.IdGenerator
import garteto.image.PlaceholderProvider
import garteto.permission.PermissionAction
import garteto.player.PlayerManager
import garteto.preview.PreviewUiState
import garteto.privacy.PolicyEvent
import garteto.questionnaire.QuestionnaireConfig
import garteto.replay.ReplayCacheEntry
import garteto.result.QuestionnaireResult
import garteto.saveresult.SaveResult
import garteto.signup.PrivacyPolicyAction
import garteto.timeline.TextTimelineItem
import garteto.transform.TransformFactory
import garteto.views.PanelBinding
import garteto.views.TitleBinding

/**
 * Both fields are fixed at construction, so an instance always runs the same branch against the
 * same receiver; only the parameter changes between calls.
 */
class LambdaDispatcher(val receiver: Any, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(parameter: Any?): Any? {
        // Indices 0 through 28 each have a branch, and any other value, including negative ones,
        // falls through to the favourite branch at the end.
        return when (caseIndex) {
            26 -> {
                val viewState = parameter as Unit
                val fragment = receiver as BrushSettingsFragment
                // The incoming Unit carries no data and only triggers the check; the preview is
                // redrawn only while the settings are visible.
                if (fragment.isSettingsVisible) {
                    fragment.refreshPreview()
                }
                Unit
            }
            22 -> {
                val isLastGroup = parameter as Pair<String, String>
                val (name, source) = isLastGroup
                val activity = receiver as QuestionnaireActivity
                // An empty screen name ends the flow. The activity returns RESULT_OK with the
                // source id and the selected groups, converted to an array so they can go into the
                // Intent as an array extra, and then finishes.
                if (name.isEmpty()) {
                    val result = Intent()
                    with(result) {
                        putExtra("source_sid", source)
                        putExtra("questionnaire_groups", activity.sharedViewModel().selectedGroups().toTypedArray())
                    }
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                } else {
                    val fragment: Fragment
                    // the welcome screen is the only one kept off the back stack
                    var addToBackStack = true
                    // Screen names are matched exactly. Any name not listed here reaches the else
                    // branch and opens the generic questionnaire screen.
                    when (name) {
                        "Navigation.LaunchOrder" -> {
                            val result = Intent()
                            with(result) {
                                putExtra("source_sid", source)
                                putExtra("questionnaire_groups", activity.sharedViewModel().selectedGroups().toTypedArray())
                            }
                            activity.setResult(Activity.RESULT_OK, result)
                            activity.finish()
                            // Returning here leaves invoke before the fragment transaction below,
                            // which is why fragment can stay unassigned on this path.
                            return Unit
                        }
                        "Navigation.Cards" -> {
                            val model = activity.sharedViewModel()

                            val selectedCards = ArrayList<QuestionnaireConfig.Card>()

                            val groupGson = model.config.defaultCards()
                            val selectedCardIds = model.selectedCardIds

                            // Each selected id is looked up in the config's card map. Ids with no
                            // matching card are skipped, and each card that is found gets its id
                            // set from the selection before it is added.
                            if (selectedCardIds != null) {
                                for (cardId in selectedCardIds) {
                                    model.config.cardsById()?.get(cardId)?.let { card ->
                                        card.setId(cardId)
                                        selectedCards.add(card)
                                    }
                                }
                            }

                            // Default cards are used only when nothing was resolved. For example,
                            // with selected ids [a, x] and only a in the map, the list is just
                            // [a]; with no ids or no matches, the defaults are used if they exist.
                            if (selectedCards.isEmpty() && groupGson != null) {
                                selectedCards.addAll(groupGson)
                            }
                            val primaryStyle = model.config.title()
                            val secondaryStyle = model.config.subtitle()
                            val config = QuestionnaireResult(primaryStyle, secondaryStyle, selectedCards)
                            val cardsViewModel = activity.resultViewModel.value
                            // sourceSid is set before the analytics call further down, which reads
                            // it back from the same view model.
                            cardsViewModel.sourceSid = source
                            primaryStyle?.let { cardsViewModel.title.setValue(it) }
                            secondaryStyle?.let { cardsViewModel.subtitle.setValue(it) }
                            cardsViewModel.cards.setValue(selectedCards
                                .map { card ->
                                    val cardId = IdGenerator.generate("toString(...)")
                                    // A missing or non-numeric count becomes 0, which means no
                                    // badge is shown.
                                    val count = card.count()?.toIntOrNull() ?: 0
                                    val previewUrl = card.previewUrl()
                                    val url = "${card.url()}&source-sid=$cardId"
                                    val mediaType = card.mediaType() ?: "image"
                                    val title = card.title() ?: ""
                                    // A badge is shown only for counts above 1. A count of "3"
                                    // gives "3 " followed by the resource text in lowercase for
                                    // the default locale.
                                    val titleBadge = if (count > 1) {
                                        val badgeText = AppContextProvider.getContext().getString(2132017639)
                                        "$count ${badgeText.lowercase(Locale.getDefault())}"
                                    } else null
                                    // The icon is chosen from the content type. Any type not
                                    // listed gets 0, and mediaType falls back to "image"
                                    // separately.
                                    val typeIcon = when (card.contentType()) {
                                        "replay" -> 2131233184
                                        "gif" -> 2131232540
                                        "image" -> 2131233049
                                        "video" -> 2131233406
                                        else -> 0
                                    }
                                    val description = card.description() ?: ""
                                    QuestionnaireCard(cardId, title, typeIcon, mediaType, url, previewUrl, titleBadge, description)
                                })
                            // The screen event is tracked only after the cards list is published,
                            // using the origin and the source id stored on the same view model.
                            AnalyticUtils.getInstance(AppContextProvider.getContext()).track(
                                EventsFactory.questionnaireCardScreen(
                                    cardsViewModel.origin,
                                    cardsViewModel.sourceSid,
                                    SourceParam.QUESTIONNAIRE.value,
                                    "content"
                                )
                            )
                            fragment = QuestionnaireResultFragment()
                        }
                        "questionary_screen_3" -> {
                            fragment = QuestionnaireGenderFragment().apply {
                                arguments = Bundle().apply { putString("source_sid", source) }
                            }
                        }
                        "animation_screen" -> {
                            val nextQuestionnaireGroup = activity.sharedViewModel().config.nextGroup()
                            // When the next group is the last one or an animation, the animation
                            // screen is shown on an emptied back stack.
                            if (nextQuestionnaireGroup?.type().isLastOrAnimation()) {

                                // clear the whole back stack before the animation screen
                                val fragmentManager = activity.supportFragmentManager
                                // With a null name and the inclusive flag, every back stack entry
                                // is popped. The animation fragment is still added to the back
                                // stack by the shared code below, because addToBackStack stays
                                // true.
                                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                                fragment = QuestionnaireAnimationFragment().apply {
                                    arguments = Bundle().apply { putString("source_sid", source) }
                                }
                            } else {
                                // This path shows no fragment here. With no next group id, a
                                // Navigation.Cards pair for the same source is posted to the
                                // navigation value; otherwise the view model opens the next group
                                // itself.
                                val model = activity.sharedViewModel()
                                val viewStateGroup = model.config
                                val groupId = viewStateGroup.nextGroupId()
                                if (groupId.isNullOrEmpty()) {
                                    val haveSelectedLastQuestionnaireGroup = viewStateGroup.isLastGroup()
                                    when (haveSelectedLastQuestionnaireGroup) {
                                        true -> {
                                            model.navigation.setValue("Navigation.Cards" to source)
                                        }
                                        false -> {
                                            model.navigation.setValue("Navigation.Cards" to source)
                                        }
                                    }
                                } else {
                                    model.openNextGroup(source)
                                }
                                // Leaves invoke without starting a transaction, because no
                                // fragment was built on this path.
                                return Unit
                            }
                        }
                        "welcome_screen" -> {
                            fragment = QuestionnaireWelcomeFragment().apply {
                                arguments = Bundle().apply { putString("source_sid", source) }
                            }
                            // The welcome screen also never gets the custom animations, because of
                            // the name check below.
                            addToBackStack = false
                        }
                        else -> {
                            // Names starting with questionary_screen_pills set pills_view to true.
                            // Every other unmatched name still opens the same fragment with
                            // pills_view false.
                            val showPillsQuestionnaireGroupMarker = name.startsWith("questionary_screen_pills")
                            fragment = QuestionnaireFragment().apply {
                                arguments = Bundle().apply {
                                    putString("source_sid", source)
                                    putBoolean("pills_view", showPillsQuestionnaireGroupMarker)
                                }
                            }
                        }
                    }

                    // This shared code runs for every branch that assigned fragment, including the
                    // cards, gender, animation, welcome and generic screens.
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    if (addToBackStack) {
                        transaction.addToBackStack(null)
                    }
                    // Custom enter and exit animations are applied only when the shared view model
                    // allows them and the screen is not the welcome screen.
                    if (activity.sharedViewModel().animateTransitions && name != "welcome_screen") {
                        transaction.setCustomAnimations(
                            2130772099,
                            2130772108,
                            2130772097,
                            2130772110
                        )
                    }
                    with(transaction) {
                        // replace removes whatever fragment is in the container before adding the
                        // new one. commit schedules the transaction, so the swap happens later
                        // rather than inside this call.
                        replace(2131364338, fragment, null)
                        commit()
                    }
                }
                Unit
            }
            25 -> {
                // GONE is used instead of INVISIBLE, so a hidden panel also gives up its layout
                // space.
                val isVisible = parameter as Boolean
                (receiver as PanelBinding).panel.visibility = if (isVisible) View.VISIBLE else View.GONE
                Unit
            }
            11 -> {
                val session = parameter as RXSession
                receiver as EffectProcessor.Params
                // The session parameter is cast but not used. The result is a copy of the
                // receiver's params with a default transform, and that copy is returned as the
                // callback's value instead of Unit.
                val coordinates = TransformFactory.createDefault(null, null, 7)
                EffectParamsCopier.withTransform(receiver, null, coordinates, 959)
            }
            14 -> {
                val uiModel = parameter as PreviewUiState
                val fragment = receiver as CarouselImagesPreviewFragment
                // The loading indicator follows isLoading on every state, even when the items have
                // not changed.
                fragment.requireBinding().loadingView.visibility = if (uiModel.isLoading) View.VISIBLE else View.GONE
                // The count is read before submitList, so the commit callback receives the item
                // count from before this submission.
                val previousCount = fragment.imagesAdapter.itemCount
                val imagesAdapter = fragment.imagesAdapter
                val commitCallback = SubmitListCallback(previousCount, fragment, uiModel, 2)
                imagesAdapter.listDiffer.value.submitList(uiModel.items, commitCallback)
                Unit
            }
            17 -> {
                val photos = parameter as List<*>

                receiver as ReplayMediaChooserViewModel

                // Both selection collections are cleared whatever the incoming list holds,
                // including an empty list.
                receiver.selectedItems.clear()
                receiver.selectedPositions.clear()
                Unit
            }
            4 -> {
                val error = parameter as Throwable
                receiver as BeautifyMainViewModel
                // On any error, only the loading state is hidden; the error itself is not shown
                // from here.
                receiver.loadingState.hide()
                Unit
            }
            9 -> {
                val isVisible = parameter as Boolean
                receiver as CollectionItemsFragment

                val fragmentViewModel = receiver.requireViewModel() as CollectionItemsViewModel
                // The value is assigned only when it differs, so repeated equal values never reach
                // the property's setter.
                if (fragmentViewModel.playerVisibility != isVisible) {
                    fragmentViewModel.playerVisibility = isVisible
                }
                Unit
            }
            20 -> {
                val saveResult = parameter as SaveResult

                receiver as UserRequestCallback

                // Only a successful save opens the save-to-collection flow. Any other result does
                // nothing.
                if (saveResult is SaveResult.SaveSuccess) {
                    // The parameters are 0, the receiver's collection item id, and the
                    // comment-screen source value.
                    SaveLauncher.showSaveToCollection(
                        receiver,
                        receiver.view,
                        CollectionSaveParams(
                            0,
                            receiver.collectionItemId,
                            SourceParam.COMMENT_SCREEN.value
                        )
                    )
                }
                Unit
            }
            16 -> {
                val requestBuilder = parameter as ImageRequest.ImageRequestBuilder

                receiver as PlaceholderProvider

                // The same resource is used for both the placeholder and the error image.
                requestBuilder.placeholderRes = receiver.placeholderRes
                requestBuilder.errorRes = receiver.placeholderRes
                Unit
            }
            12 -> {
                val randomImageResponse = parameter as PolicyEvent.LinkClicked
                val fragment = receiver as PrivacyPolicyDialogFragment
                // The clicked-link event is wrapped in an OpenLink action and passed to the
                // fragment's own action handler.
                val bundle = PrivacyPolicyAction.OpenLink(randomImageResponse)
                fragment.onPolicyAction(bundle)
                Unit
            }
            23 -> {
                val name = parameter as String?
                receiver as TitleBinding
                // A null parameter is passed straight through to the text.
                receiver.titleView.text = name
                Unit
            }
            0 -> {
                val id = parameter as String
                val control = ItemControl.STORAGE_ITEM
                val target = arrayOf(id)
                receiver as HeaderCreditsViewHolder

                // The id is passed as a one-element vararg, using the spread operator on the
                // array.
                receiver.onItemControl(control, *target)

                val source = SourceParam.PROFILE
                // The item control runs before the credits listener, and the listener gets the
                // profile source value in all three arguments.
                receiver.creditsListener.onCreditsClick(source.value, source.value, source.value)
                Unit
            }
            2 -> {
                val imageList = parameter as List<MediaItem>

                // Only items with a non-blank QR image url are kept, so the empty-string fallback
                // below is never used for the kept items.
                val data = imageList.filter { it.qrImageUrl?.isNotBlank() == true }

                val mapped = data.map { mediaItem ->
                    ReplayCacheEntry(mediaItem.qrImageUrl ?: "", (mediaItem as ChooserItem).imageUrl)
                }
                // An empty filtered list is still serialized, as "[]", and written, which
                // overwrites any earlier cache contents.
                val jsonString = Gson().toJson(mapped)
                // The file write runs on a named executor through Tasks.call, so this callback
                // returns without waiting for it. The receiver must be a Context for the writer.
                Tasks.call(
                    TaskExecutors.named("ReplayCardCacheHandler.kt"),
                    CacheFileWriter(receiver as Context, "file_local_replay_cached_item", jsonString)
                )
                Unit
            }
            1 -> {
                val playerManager = parameter as PlayerManager
                receiver as CollectionActivity
                // The result of the activity's helper is returned directly.
                CollectionActivity.onPlayerManagerReady(receiver, playerManager)
            }
            3 -> {
                // The parameter is ignored, and every call reports a DENY consent to the fragment.
                val result = PermissionAction.Consent(PermissionConsent.DENY)
                receiver as PermissionCheckFragment
                receiver.onConsentAction(result)
                Unit
            }
            5 -> {
                val constraintSet = parameter as androidx.constraintlayout.widget.ConstraintSet
                receiver as OnboardingItem
                // The constraint set is applied by the item's helper, and that helper's result is
                // returned.
                OnboardingItem.applyConstraints(receiver, constraintSet)
            }
            6 -> {
                val items = parameter as Pair<CollectionItem, Int>
                val (item, index) = items

                receiver as DiscoverFontsFragment

                // The tab fragment is built from the chosen item together with the fragment's tab
                // config and tab source.
                val currentTab = receiver.tabCreator.value.createTab(
                    item,
                    receiver.tabConfig(),
                    receiver.tabSource())

                val fragmentManager = receiver.tabsFragmentManager()
                // The tab is added on top of the container instead of replacing it, and the
                // transaction goes on the back stack, so pressing back removes only the tab.
                with(fragmentManager.beginTransaction()) {
                    add(2131364363, currentTab, null)
                    addToBackStack(null)
                    commit()
                }
                // The analytics state is replaced with a copy that holds the chosen tab name and
                // its position in the list.
                receiver.chooserViewModel().analyticsState.update(
                    receiver.chooserViewModel().analyticsData.copy(
                        tabName = item.name,
                        selectedTabPosition = index
                    )
                )
                Unit
            }
            7 -> {
                val file = parameter as Bitmap
                receiver as TeethWhitenFragment
                // If binding is null, the overlay update and redraw are skipped, but the bitmap is
                // still sent to onResult.
                receiver.binding?.overlayDrawer?.drawType = DrawType.DRAWERS
                // invalidate makes the overlay redraw with the new draw type.
                receiver.binding?.overlayDrawer?.invalidate()
                receiver.callbacks.onResult.invoke(file)
                Unit
            }
            8 -> {
                val error = parameter as Throwable
                receiver as TeethWhitenViewModel
                // On failure the loading state is hidden, as in branch 4.
                receiver.loadingState.hide()
                Unit
            }
            10 -> {
                val ad = parameter as AdLoadResult

                receiver as HouseBannerAd
                // The loading flag is cleared before the loaded flag is set, so the two flags are
                // never both true.
                receiver.isLoading.set(false)
                receiver.isLoaded.set(true)
                PALog.log("i", "House banner ad loaded")
                // This branch returns null instead of Unit.
                null
            }
            13 -> {
                val progress = parameter as Int
                val dialog = receiver as MultiLoadingDialog
                // If binding or progressView is null, the update is skipped.
                dialog.binding?.progressView?.progress = progress
                Unit
            }
            15 -> {
                val isImage = parameter as Boolean
                receiver as ProfileContentViewModel
                // The flag is stored directly on the view model, with no further work.
                receiver.isImageSelected = isImage
                Unit
            }
            18 -> {
                val (id, newText) = parameter as Pair<String, String>
                val renderer = (receiver as TimelineController).renderer
                // Only a TextTimelineItem with a matching id is updated. A missing id or an item
                // of another type does nothing.
                val item = renderer.items.find { it.id == id } as? TextTimelineItem
                // The text params are copied with only commentText changed, and every other field
                // is kept.
                item?.updateTextParams(item.textParams.copy(commentText = newText))
                Unit
            }
            19 -> {
                val error = parameter as Exception
                (receiver as SocialViewModel).errors.postValue(error)
                Unit
            }
            21 -> {
                val edit = parameter as ViewerUser
                receiver as UserFollowFragment
                // Nothing is updated unless the fragment is added, because getString needs a
                // context and the views may not exist otherwise.
                if (receiver.isAdded) {
                    val title = receiver.getString(2132018867)
                    val separator = " ("
                    val value = edit.followersCount()
                    val subtitle = CountFormatter.formatCount(
                        value,
                        receiver.getString(2132019324),
                        receiver.getString(2132019325)
                    )
                    val closingParenthesis = ")"
                    // The title is built as the title text, then " (", then the formatted follower
                    // count, then ")".
                    val titleText = title + separator + subtitle + closingParenthesis

                    receiver.updateTitle(titleText)
                    receiver.bindUser(edit)
                    // The progress view is hidden only after the title and the user data are
                    // bound.
                    receiver.progressView.visibility = View.GONE
                }
                Unit
            }
            24 -> {
                val selectedIndex = parameter as Int
                val state = (receiver as QuestionnaireGenderFragment).genderViewModel()
                val currentIndex = state.selectedIndex
                // Tapping the selected index again clears it. For example, with current 2, a tap
                // on 2 gives -1 and a tap on 1 gives 1.
                state.selectedIndex = if (selectedIndex == currentIndex) -1 else selectedIndex
                val resultPair = Pair(state.options, state.selectedIndex)
                // The options are published together with the new index, including -1 when the
                // selection was cleared.
                state.selection.setValue(resultPair)
                Unit
            }
            27 -> {
                val color = parameter as Int
                receiver as DrawingActivity

                // While drawing is locked, the color is ignored completely, with no tooltip and no
                // color change.
                if (receiver.isDrawingLocked) {
                    return Unit
                }
                // The tooltip is considered only until the stored flag says it was shown, and only
                // while the color picker is visible.
                if (!receiver.preferences.getBoolean("more_color_tooltip_shown", false)) {
                    if (receiver.isColorPickerShown) {
                        // If moreColorButton is null, nothing is posted, but the visible flag is
                        // still set on the next line.
                        receiver.moreColorButton?.post(DrawingRunnable(receiver, 0))
                        receiver.moreColorTooltipVisible = true
                    }
                }

                receiver.colorController.applyColor(color, "FillColorList", false)

                // The mask drops the alpha byte. For example, 0xFF3366CC becomes 0x3366CC.
                val width = color and 0x00ffffff

                val paintColor = receiver.brushSettingsViewModel
                val source = SourceParam.COLOR.value
                // The value is formatted as six uppercase hex digits with leading zeros, so
                // 0x80000A0B becomes "000A0B".
                val hexWidth = String.format("%06X", width)
                paintColor.onColorChanged(hexWidth, source, "")
                Unit
            }
            28 -> {
                val unit = parameter as Unit

                receiver as AlbumsMediaFragment

                // The Unit parameter only triggers the reload.
                receiver.reloadAlbums()
                Unit
            }
            else -> {
                // This branch handles every index outside 0 to 28, so the parameter must be a
                // Boolean and the receiver an ActionPanelViewModel.
                val isFavorite = parameter as Boolean
                receiver as ActionPanelViewModel
                // The current state and a Favorite event with the new value are passed to the view
                // model's dispatch.
                receiver.dispatch(receiver.state, ActionPanelEvent.Favorite(isFavorite))
                Unit
            }
        }
    }
}
