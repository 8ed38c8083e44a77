/*
 * Adapts many unrelated UI, image-loading and editor callbacks to one Function1 type. Each
 * instance keeps a receiver and an integer case, and invoke casts both the incoming value and the
 * receiver to the types that case expects, then performs that case's action. The cases cover
 * navigation, paywall opening, lasso closure detection, image display, share events and tool mode
 * changes. A value or receiver of the wrong type for the chosen case fails at its cast, and every
 * branch except case 10 ends by returning Unit.
 */
package garteto.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.navigation.NavController
import com.ixmebex.studio.impl.common.brushFragment.BeautifyBrushFragment
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.common.aiToolsExecution.view.ToolModeFragment
import com.ixmebex.studio.impl.faceFix.presentation.FaceFixViewModel
import com.renlenex.chooser.replay.discover.presenter.DiscoverReplaysFragment
import com.renlenex.chooser.replay.presenter.ReplayItemsAdapter
import com.renlenex.createflow.dolphin3.presenter.album.CfAlbumChooserFragment
import com.renlenex.draw.DrawProjectSyncActivity
import com.renlenex.editor.geometry.Geom
import com.renlenex.extensions.android.hide
import com.renlenex.imageloader.request.ImageRequest
import com.renlenex.masker.tools.AbstractLassoTool
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.picore.x.RXSession
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import com.renlenex.sharesheet.api.ShareTarget
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.core.ParcelablePath
import com.renlenex.studio.editor.tool.aienhance.OnboardingAIFragment
import com.renlenex.studio.editor.tool.aireplace.AIReplaceToolFragment
import com.renlenex.studio.editor.tool.removebackground.background.BackgroundSettingsFragment
import com.renlenex.studio.editor.tool.removebackground.background.adapters.PanelMode
import com.renlenex.studio.editor.tool.replace.data.ReplaceItem
import com.renlenex.studio.editor.tool.replace.data.ReplaceItemType
import com.renlenex.studio.editor.tool.replace.ui.ReplaceFragment
import com.renlenex.studio.editor.toolshelper.itemtool.RemoveBackgroundItem
import com.renlenex.studio.editor.video.analytics.VEEventsFactory
import com.renlenex.studio.editor.video.fx.VideoFxEffectToolFragment
import com.renlenex.studio.editor.video.main.VideoMainToolNavCoordinatorImpl
import com.renlenex.studio.editor.video.music.AudioEditorMainToolFragment
import com.renlenex.studio.editor.video.music.MusicChooserFragment
import com.renlenex.studio.editor.video.music.ProjectVolumeControlFragment
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.cancellation.CancellationFlowActivity
import com.renlenex.subscription.onboarding.SubscriptionOnBoardingFragment
import com.renlenex.subscription.transformable.SubscriptionGrapesDialogFragment
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.utils.ThemeMode
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.files.folders.move.MoveToFolderFragment
import com.wrapper.SubscriptionFullScreenNavigatorImpl
import garteto.results.ResultItem
import garteto.callback.AbortCallback
import garteto.brushcallbacks.BrushCallbacks
import garteto.brushcomplete.CompleteCallback
import garteto.brushshow.ShowCallback
import garteto.bundles.BundleArgs
import garteto.bundle.BundleBuilder
import garteto.circleimage.CircleImageHolder
import garteto.event.Event
import garteto.imageactions.RefreshAction
import garteto.imageload.ImageResult
import garteto.imagepreview.ImageHolder
import garteto.imagetarget.ErrorCallback
import garteto.imagetarget.ImageLoadTarget
import garteto.itemevents.ItemEvent
import garteto.lasso.Threshold
import garteto.makeup.Presenter
import androidx.navigation.fragment.NavHostFragment
import garteto.previewholder.PreviewHolder
import garteto.replay.ReplayEvent
import garteto.drawing.ShapeDrawer
import garteto.shareactions.ShareCallback
import garteto.shareevents.ShareEvents
import garteto.social.SocialItem
import garteto.subscription.RadioFragment
import garteto.subscription.SubscriptionScreenParams
import garteto.subscription.TagState

/**
 * Routes a single invocation to one of several callbacks; [callCase] selects the callback
 * and [receiver] is the object it acts on.
 */
class CallbackDispatcher(val receiver: Any?, val callCase: Int) : Function1<Any?, Any?> {
    /**
     * Branches on callCase fixed at construction, so one instance always runs the same branch; any
     * case number not listed falls to the last branch, which treats the receiver as a Function0.
     */
    override fun invoke(value: Any?): Any? {
        when (callCase) {
            // Clears the "value" input on the receiver's node.
            0 -> {
                val model = value as RXSession?
                (receiver as RXVirtualImageARGB8).node().setInput("value", null)
            }

            1 -> {
                // Hands the whole parameter map to the effect view model in a single call.
                val map = value as HashMap<String?, String?>
                (receiver as VideoFxEffectToolFragment).viewModel().applyParams(map)
            }

            2 -> {
                // A null id is stored as an empty string, because the field is assigned a non-null
                // value.
                val radioId = value as String?
                (receiver as RadioFragment).selectedRadioId = radioId ?: ""
            }

            3 -> {
                val variant = value as TagState?
                val dialogFragment = receiver as SubscriptionGrapesDialogFragment
                // A null variant sets both the container tag and the selected id to null; a
                // missing binding skips only the tag update.
                dialogFragment.binding?.container?.tag = variant?.event
                dialogFragment.selectedTagId = variant?.tagId
            }

            4 -> {
                val folder = value as FileItem.Folder
                val fragment = receiver as MoveToFolderFragment
                // Records the tap with the folder's position in the current list; indexOfFirst
                // yields -1 when the id is absent, and the index is null when items() returns
                // null.
                val analytics = fragment.analyticsManager()
                analytics.trackTouch(
                    touchPoint = FilesAnalyticsManager.TouchPoint.FOLDER_TAP,
                    touchIndex = fragment.store().state.value.folders.items()?.indexOfFirst { it.id == folder.id },
                    eventParamMap = fragment.store().state.value.source
                )
                // Reads this fragment's own arguments so the description, request key and theme
                // mode carry over to the next screen. On API 33 and above they go through
                // BundleArgs.readArguments, and below that through getParcelable with the same key
                // and a safe cast. Missing arguments leave args null.
                val args =
                    fragment.arguments?.let {
                        if (Build.VERSION.SDK_INT >= 33) {
                            BundleArgs.readArguments(it)
                        } else {
                            it.getParcelable<Parcelable>("MoveToFolderFragment.KEY_ARGS") as? MoveToFolderFragment.Arguments
                        }
                    } as MoveToFolderFragment.Arguments?
                NavHostFragment.findNavController(fragment).navigate(
                    2131368082,
                    BundleBuilder.bundleOf(
                        Pair(
                            "MoveToFolderFragment.KEY_ARGS",
                            MoveToFolderFragment.Arguments(
                                folder.name,
                                fragment.store().state.value.selectedItemIds,
                                folder.id,
                                args?.description,
                                fragment.store().state.value.source,
                                fragment.analyticsManager().analyticParams,
                                args?.requestKey,
                                args?.themeMode ?: ThemeMode.LIGHT
                            )
                        )
                    ),
                    null,
                    null
                )
            }

            5 -> {
                // Decides whether the lasso is near enough to closing to show the closing hint.
                val path = value as ParcelablePath
                val mTool = receiver as AbstractLassoTool
                val measure = mTool.pathMeasure
                measure.setPath(path, false)
                // getPosTan writes the path's first and last points into the tool's startPoint and
                // endPoint arrays, which the distance below reads.
                measure.getPosTan(0.0f, mTool.startPoint, null)
                measure.getPosTan(measure.length, mTool.endPoint, null)
                // The straight gap between the two ends, scaled by the tool scale so it is
                // compared in the same units as the scaled path length.
                val lassoPathSize = Geom.distance(
                    mTool.startPoint[0],
                    mTool.startPoint[1],
                    mTool.endPoint[0],
                    mTool.endPoint[1]
                ) * mTool.scale
                // The length test requires the scaled path to be at least half the circumference
                // of a circle whose diameter is the gap. For example, a gap of 10 needs a length
                // of at least 5π ≈ 15.7. The zero-length check excludes an empty path, whose zero
                // gap would otherwise pass both tests.
                val min = Threshold.closeDistance
                // The lasso can be closed when its ends are close and the path is long enough to form a loop.
                if (lassoPathSize <= min && measure.length * mTool.scale >= (lassoPathSize / 2f) * Math.PI && measure.length != 0.0f) {
                    mTool.isClosing = true
                    // Fades the hint in as the ends approach. With a closeDistance of 40 and a gap
                    // of 10, the alpha is (1 − 0.25) × 150 = 112; a gap of 0 gives 150, and a gap
                    // equal to the limit gives 0.
                    mTool.closeAlpha = ((1f - lassoPathSize / min) * 150).toInt()
                } else {
                    mTool.isClosing = false
                }
            }

            6 -> {
                val mode = value as PanelMode?
                if (mode == PanelMode.MY_PHOTOS) {
                    val fragment = receiver as BackgroundSettingsFragment
                    // Skips showMyPhotos when the view model is already in that panel mode, so it
                    // is not shown twice.
                    if (fragment.viewModel().panelMode != PanelMode.MY_PHOTOS) {
                        fragment.showMyPhotos()
                    }
                }
            }

            7 -> {
                val mode = value as ToolMode?
                val brushToolDrawerFragment = receiver as ToolModeFragment
                // AUTO is always applied. BRUSH and ERASER are applied only while the current mode
                // is AUTO, so switching between brush and eraser outside AUTO does nothing here. A
                // null mode reaches else and throws NoWhenBranchMatchedException.
                when (mode) {
                    ToolMode.AUTO -> brushToolDrawerFragment.toolViewModel().setToolMode(ToolMode.AUTO, true)
                    ToolMode.BRUSH -> if (brushToolDrawerFragment.toolViewModel()
                            .currentToolMode() == ToolMode.AUTO
                    ) brushToolDrawerFragment.toolViewModel().setToolMode(ToolMode.BRUSH, true)

                    ToolMode.ERASER -> if (brushToolDrawerFragment.toolViewModel()
                            .currentToolMode() == ToolMode.AUTO
                    ) brushToolDrawerFragment.toolViewModel().setToolMode(ToolMode.ERASER, true)

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            8 -> {
                val loadResult = value as ImageResult
                val fragment = receiver as OnboardingAIFragment
                val imageSize = loadResult.size
                // Uses width / height as the preview's aspect ratio; for example, 1920×1080 gives
                // about 1.78. A missing or non-positive size falls back to a square ratio of 1,
                // which also avoids dividing by zero.
                if (imageSize != null && imageSize.width > 0 && imageSize.height > 0) {
                    fragment.binding().previewImage.setAspectRatio(imageSize.width.toFloat() / imageSize.height)
                } else {
                    fragment.binding().previewImage.setAspectRatio(1f)
                }
            }

            9 -> {
                (value as Throwable?)
                (receiver as FaceFixViewModel).progress.hide()
            }

            // The only branch that returns a non-Unit result: the receiver is the argument bundle
            // and the value is the NavController.
            10 -> return VideoMainToolNavCoordinatorImpl.navigate(receiver as Bundle?, value as NavController?)
            // The value must be a non-null String.
            11 -> (receiver as SubscriptionOnBoardingFragment).onActionSelected(value as String)
            12 -> {
                val choosedItem = value as ItemEvent?
                (receiver as Presenter).onItemChosen(choosedItem)
            }

            13 -> {
                val brushCallbacks = value as BrushCallbacks
                val fragment = receiver as BeautifyBrushFragment
                // Installs three callbacks on the brush, each built from this fragment and a fixed
                // integer.
                brushCallbacks.onShow = ShowCallback(fragment, 9)
                brushCallbacks.onAbort = AbortCallback(fragment, 23)
                brushCallbacks.onComplete = CompleteCallback(fragment, 6)
            }

            14 -> {
                val bitmap = value as Bitmap
                (receiver as ImageHolder).image.setPadding(0, 0, 0, 0)
                receiver.image.setImageDrawable(
                    BitmapDrawable(
                        receiver.image.context.resources,
                        bitmap
                    )
                )
                receiver.errorIcon.hide()
            }

            15 -> {
                val bitmap = value as Bitmap
                (receiver as PreviewHolder).imageView?.setPadding(0, 0, 0, 0)
                receiver.imageView?.setImageDrawable(
                    BitmapDrawable(
                        receiver.itemView.context.resources,
                        bitmap
                    )
                )
            }

            16 -> {
                val url = value as String
                val fragment = receiver as AIReplaceToolFragment
                // The URL is stored on the view model, when one exists, before the image is loaded
                // with the flag true.
                fragment.viewModel?.setImageUrl(url)
                fragment.loadImage(url, true)
            }

            17 -> {
                val isSuccess = value as Boolean
                // Only a true result finishes the activity; false leaves the cancellation flow
                // open.
                if (isSuccess) {
                    (receiver as CancellationFlowActivity).finish()
                }
            }

            18 -> {
                val event = value as ReplayEvent
                (((receiver as DiscoverReplaysFragment).replaysAdapter.value) as ReplayItemsAdapter).submitItems(event.items)
            }

            19 -> {
                val event = value as Event<ResultItem?>
                // The event is marked handled before its content is read. The content may be null
                // and is passed as is, and the chooser then closes.
                event.handled = true
                val resultItem = event.content
                (receiver as CfAlbumChooserFragment).onResultSelected(resultItem)
                receiver.close()
            }

            20 -> {
                val e = value as Throwable?
                (receiver as DrawProjectSyncActivity).run {
                    // Any error, null included, produces the same short toast and then finishes
                    // the activity.
                    Toast.makeText(
                        this,
                        2132020829,
                        Toast.LENGTH_SHORT
                    ).show()
                    this.finish()
                }
            }

            21 -> {
                // The value is only checked to be a View; its contents are not used.
                value as View
                val fragment = receiver as AudioEditorMainToolFragment
                // With a subscription required, the paywall opens only when the fragment is
                // attached to an activity; otherwise nothing happens. Without that requirement,
                // the fragment continues directly.
                if (fragment.requiresSubscription) {
                    fragment.activity?.let { activity ->
                        val paywallNavigator = SubscriptionFullScreenNavigatorImpl()
                        val source: String =
                            when (fragment.viewModel().selectedMusic?.selectedFromProvider) {
                                "voiceover" -> {
                                    SourceParam.VIDEO_EDITOR_VOICEOVER.value
                                }

                                "extract" -> {
                                    SourceParam.VIDEO_EDITOR_EXTRACT_MUSIC.value
                                }

                                "audio_import" -> {
                                    SourceParam.VIDEO_EDITOR_IMPORT_AUDIO.value
                                }

                                else -> {
                                    throw IllegalStateException("source value is invalid")
                                }
                            }

                        val sourceId = VEEventsFactory.instance().sessionId
                        val entryPoint = SourceParam.FULLSCREEN.value
                        // The local entryPoint holds the fullscreen value and fills fromButton,
                        // while source fills both entryPoint and onboardingSessionId.
                        val subscriptionAnalyticsParam = SubscriptionAnalyticsParam(
                            entryPoint = source,
                            fromButton = entryPoint,
                            sourceId = sourceId,
                            onboardingSessionId = source
                        )
                        // The result comes back through a PaywallCallback bound to this fragment.
                        paywallNavigator.open(
                            activity,
                            SubscriptionScreenParams(
                                subscriptionAnalyticsParam = subscriptionAnalyticsParam,
                                isReturnNoActiveSubOrProceed = true,
                            ),
                            AudioEditorMainToolFragment.PaywallCallback(fragment)
                        )
                    }
                } else {
                    fragment.onContinue()
                }
            }

            22 -> {
                val isSelectable = value as Boolean
                // Only true clears the loading state and redraws the whole list with
                // notifyDataSetChanged; false leaves the adapter untouched.
                if (isSelectable) {
                    (receiver as MusicChooserFragment).musicsAdapter.run {
                        showLoading = false
                        notifyDataSetChanged()
                    }
                }
            }

            23 -> {
                val track = value as Layer
                val fragment = receiver as ProjectVolumeControlFragment
                // Applies the track as the root layer of the project currently held in the editor
                // state.
                fragment.viewModel()
                    .applyRootLayer(fragment.viewModel().editorState.project, track)
            }

            24 -> {
                val builder = value as ImageRequest.ImageRequestBuilder
                val item = receiver as ImageLoadTarget
                // Attaches success and error listeners bound to the target, then fixes the request
                // size at 600×600.
                builder.listener(RefreshAction(item, 7), ErrorCallback(item, 0))
                builder.width = 600
                builder.height = 600
            }

            25 -> {
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    (receiver as RemoveBackgroundItem?)?.onMaskUpdated()
                }
            }

            26 -> {
                val color = value as Int
                (receiver as CircleImageHolder).binding.circleView.shapeDrawer =
                    ShapeDrawer(color)
                receiver.binding.circleView.invalidate()
            }

            27 -> {
                val item = value as SocialItem
                // SHARE_MORE and DOWNLOAD map to fixed events without the item; every other target
                // id sends an event carrying the item.
                when (item.target.id) {
                    ShareTarget.Id.SHARE_MORE -> (receiver as ShareCallback).invoke(
                        ShareEvents.ShowMore
                    )

                    ShareTarget.Id.DOWNLOAD -> (receiver as ShareCallback).invoke(
                        ShareEvents.Download
                    )

                    else -> (receiver as ShareCallback).invoke(ShareEvents.ShareEventWithItem(item))
                }
            }

            28 -> {
                val newBitmap = value as Bitmap?
                if (newBitmap != null) {
                    (receiver as ReplaceFragment).run {
                        (viewModel().selectedType.value as ReplaceItemType?)?.let { maskType ->
                            (viewModel().selectedItem.value as ReplaceItem?)?.let { replaceItem ->
                                replaceTool.run {
                                    selectMaskType(maskType)
                                    imageItems[maskType].let { t ->
                                        setCurrentItem(t ?: defaultItem)
                                        imageItems[maskType]?.setTexture(
                                            newBitmap
                                        )
                                    }
                                    // For the background type, the bitmap is also set on the
                                    // background layer, keyed by the selected item.
                                    if (currentType == ReplaceItemType.BACKGROUND) {
                                        backgroundLayer.setTexture(newBitmap, replaceItem.key())
                                    }

                                    if (currentType == ReplaceItemType.BACKGROUND) {
                                        // Marks the mask state dirty only for the background type.
                                        maskState.dirty = true
                                    }
                                    // The listener, if any, is notified after each applied update.
                                    listener?.onUpdated()
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Fallback for unlisted cases: the value must be a View, and the receiver is
                // invoked with no arguments.
                value as View
                (receiver as Function0<*>).invoke()
            }
        }
        // Every case except 10 reaches this line and returns Unit.
        return Unit
    }
}
