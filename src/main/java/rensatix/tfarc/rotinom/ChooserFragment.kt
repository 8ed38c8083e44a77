/*
 * Hosts a chooser screen, shows or clears a progress indicator from the loading state of whichever
 * view model matches the open mode, and routes a picked result by the media chooser mode.
 * Depending on that mode it returns the result to the calling activity, opens an editor deep link,
 * starts an editor or scans a path for replay. A result can wait in chooserViewModel.pendingResult
 * until a purchase, restore or ad completes. onPaymentSuccess then delivers it once and clears it.
 * onSaveInstanceState and onCreate carry it across recreation under "BUNDLE_RESULT".
 */
package rensatix.tfarc.rotinom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import garteto.bundle.BundleBuilder
import garteto.chooser.ChooserBaseViewModel
import garteto.chooser.ChooserViewModel
import garteto.chooser.ChooserResultUtils
import garteto.display.hideStatusBar
import garteto.features.FeatureRegistry
import garteto.font.SubscreenPresenter
import garteto.livedata.StateObserver
import garteto.livedata.observeAndRemove
import garteto.navigation.DeepLinkRouter
import garteto.payment.AdListener
import garteto.payment.PaymentCallback
import garteto.preferences.Preferences
import garteto.replay.ReplayViewModel
import garteto.shape.ToolPresenter
import garteto.template.TemplateViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import rensatix.tfarc.rotinom.media.AlbumModel
import rensatix.tfarc.rotinom.media.MediaChooserMode
import rensatix.tfarc.rotinom.sticker.StickerViewModel

class ChooserFragment : ChooserContainerBaseFragment<ChooserBaseViewModel>() {


    override fun createViewModel(): ChooserBaseViewModel = chooserViewModel

    /**
     * Set in onCreate from the "ARG_ANALYTICS_DATA" argument, falling back to
     * ChooserAnalyticsData.DEFAULT; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsData: ChooserAnalyticsData

    /**
     * These Koin sharedViewModel delegates resolve from the activity scope, so their state is
     * shared with other fragments of the same activity, while chooserViewModel below is scoped to
     * this fragment.
     */
    private val fontViewModel: SubscreenPresenter by sharedViewModel()

    private val replayViewModel: ReplayViewModel by sharedViewModel()

    private val stickerViewModel: StickerViewModel by sharedViewModel()

    private val shapeViewModel: ToolPresenter by sharedViewModel()

    private val templateViewModel: TemplateViewModel by sharedViewModel()

    val chooserViewModel: ChooserViewModel by viewModel()

    private val resourceProvider: Preferences by inject(named("default"))

    private val featureRegistry: FeatureRegistry by inject()


    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        // The status bar is hidden when fullscreen or when the media mode is anything other than
        // MEDIA_RESULT; for example, a non-fullscreen MEDIA_RESULT chooser keeps it.
        if (with(openConfig) { isFullscreen || mediaConfig.mode !== MediaChooserMode.MEDIA_RESULT }) {
            activity?.hideStatusBar(false)
        }

        // A true progress value shows the indicator and false removes it.
        viewLifecycleOwner.observeAndRemove(chooserViewModel.progress) { isLoading ->
            if (isLoading) {
                showProgress()
            } else {
                removeProgress()
            }
        }

        // Only a closed payment flow with a purchase or restore delivers the pending result;
        // onShown and onFailed do nothing. onCreate registers the same callback, and this call
        // sets it again for the new view.
        activity?.let {
            chooserViewModel.paymentHandler.setCallback(it, object : PaymentCallback {
                override fun onShown() {
                }

                override fun onClosed(purchased: Boolean, restored: Boolean) {
                    if (purchased || restored) {
                        onPaymentSuccess()
                    }
                }

                override fun onFailed() {
                }
            })
        }

        // Processing shows progress and stops; Loaded in a bottom sheet only hides the indicator,
        // otherwise Loaded and Error remove it.
        val mediaListener = StateObserver<MediaList> { state ->
            when (state) {
                is MediaList.Processing -> {
                    showProgress()
                    return@StateObserver
                }
                is MediaList.Loaded -> {
                    if (openConfig.bottomSheet) {
                        hideProgress()
                        return@StateObserver

                    }
                    removeProgress()
                }
                is MediaList.Error -> removeProgress()
            }
        }


        // Same progress handling as the media listener, applied to frame list states.
        val templateListener = StateObserver<FrameList> { state ->
            when (state) {
                is FrameList.Processing -> {
                    showProgress()
                    return@StateObserver
                }
                is FrameList.Error -> removeProgress()
                is FrameList.Loaded -> {
                    if (openConfig.bottomSheet) {
                        hideProgress()
                        return@StateObserver

                    }
                    removeProgress()
                }
            }
        }


        // Loaded.List takes the hide path when either the chooser is a bottom sheet or the
        // collection header is hidden; Loaded.Header leaves the indicator untouched.
        val collectionListener = StateObserver<CollectionList> { state ->
            when (state) {
                is CollectionList.Processing -> {
                    showProgress()
                    return@StateObserver
                }
                is CollectionList.Error -> removeProgress()
                is CollectionList.Loaded.List -> {
                    if (openConfig.bottomSheet || openConfig.mediaConfig.hideCollectionHeader) {
                        hideProgress()
                        return@StateObserver

                    }
                    removeProgress()
                }
                is CollectionList.Loaded.Header -> {
                }
            }
        }

        // FONT, REPLAY, STICKER and SHAPE share the media listener and TEMPLATE uses the frame
        // listener. MEDIA and WORKSPACE watch collections only when the media mode is not MEDIA,
        // and other modes observe nothing.
        when (openConfig.mode) {
            ChooserMode.FONT -> fontViewModel.fontsLiveData.observe(viewLifecycleOwner, mediaListener)
            ChooserMode.REPLAY -> replayViewModel.liveData.observe(
                viewLifecycleOwner,
                mediaListener
            )
            ChooserMode.TEMPLATE -> templateViewModel.liveData.observe(
                viewLifecycleOwner,
                templateListener
            )
            ChooserMode.STICKER -> stickerViewModel.liveData.observe(
                viewLifecycleOwner,
                mediaListener
            )
            ChooserMode.SHAPE -> shapeViewModel.shapesLiveData.observe(
                viewLifecycleOwner,
                mediaListener
            )
            ChooserMode.MEDIA, ChooserMode.WORKSPACE -> {
                if (chooserViewModel.openConfig.mediaConfig.mode != MediaChooserMode.MEDIA) {
                    viewModel.collectionsLiveData.observe(
                        viewLifecycleOwner,
                        collectionListener
                    )
                }
            }
            else -> {
            }
        }

        // Checked on each view setup; when the ad completes, its callback delivers any pending
        // result through onPaymentSuccess.
        if (chooserViewModel.paymentHandler.shouldShowAd(chooserViewModel.sourceId)) {
            chooserViewModel.paymentHandler.showAd(chooserViewModel.sourceId) {
                onPaymentSuccess()
            }
        }
    }


    /**
     * Delivers the pending result at most once, clearing it afterwards, and resets the ad state
     * for the source id even when nothing was pending.
     */
    fun onPaymentSuccess() {
        chooserViewModel.pendingResult?.let { result ->
            deliverResult(result)
            chooserViewModel.pendingResult = null
        }
        chooserViewModel.paymentHandler.resetAd(chooserViewModel.sourceId)
    }

    /**
     * First stamps the result with the source id, sticker item, extras, bundle and selected album
     * from the open config, then acts on it according to the media chooser mode.
     */
    fun deliverResult(result: ChooserResultModel<out MediaItemLoaded>) {
        val bundle = openConfig.mediaConfig
        val item = result.item
        result.apply {
            this.sourceId = bundle.sourceId

            // A picked sticker is passed on as a sticker item, anything else keeps the configured one
            stickerItem = if (item.type == MediaType.STICKER) {
                StickerItemLoaded(
                    id = item.id,
                    name = item.name,
                    author = item.author,
                    canvasHeight = item.canvasHeight,
                    canvasWidth = item.canvasWidth,
                    timestamp = item.timestamp,
                    objectType = item.objectType,
                    selected = item.selected,
                    stickerId = item.stickerId,
                    previewUrl = item.imageLoaded?.url.orEmpty(),
                    path = item.path,
                    imageLoaded = item.imageLoaded
                )
            } else {
                bundle.stickerItem
            }

            // Extras already on the result win; the config's extras fill in only when they are
            // null, whereas extraBundle is always replaced.
            extras = extras ?: bundle.extras
            extraBundle = bundle.bundle

            // A missing selection or null album data leaves album null.
            album = viewModel.selectedAlbum.value?.data as AlbumModel?
        }

        when (openConfig.mediaConfig.mode) {
            // MEDIA mode does nothing further here beyond filling in the result.
            MediaChooserMode.MEDIA -> {
            }

            // The result is packed into an Intent, returned with RESULT_OK, and the activity is
            // finished.
            MediaChooserMode.MEDIA_RESULT -> {
                activity?.let {
                    val resultIntent = Intent()
                    ChooserResultUtils.putResult(result, resultIntent)
                    it.setResult(Activity.RESULT_OK, resultIntent)
                    it.finish()
                }
            }
            // Only the picked item's path is passed on for scanning.
            MediaChooserMode.REPLAY_SCANNER -> chooserViewModel.scanResultForReplay(result.item.path)
            MediaChooserMode.MEDIA_FLOW, MediaChooserMode.TUTORIALS -> {
                val analyticsInfo = result.analyticsInfo
                // A timeline chooser passes the whole result in the deep link's bundle under
                // "EXTRA_CHOOSER_RESULT" and returns, so the video and editor branches below never
                // run for it.
                if (openConfig.isTimelineChooser) {
                    val timelineLink = buildString {
                        append("imageapp://editor?chooser=timeline")
                        append("&analytic-source=${analyticsInfo.source}")
                        append("&analytic-origin=${analyticsInfo.origin}")
                        append("&source-sid=${analyticsInfo.sourceSid}")
                    }
                    DeepLinkRouter.openDeepLink(
                        context, timelineLink, BundleBuilder.bundleOf(
                            "EXTRA_CHOOSER_RESULT" to result
                        )
                    )
                    return
                }

                // Either a VIDEO content type in the config or a VIDEO item selects this branch.
                // The item path is inserted through %s as is, and result.extraBundle goes along as
                // the link's extras.
                if (openConfig.mediaConfig.contentType == MediaContentType.VIDEO || item.type == MediaType.VIDEO) {
                    val link = buildString {
                        append(
                            String.format(
                                "imageapp://editor?chooser-media-type=1&video_url=%s",
                                item.path
                            )
                        )
                        append("&analytic-source=${analyticsInfo.source}")
                        append("&analytic-origin=${analyticsInfo.origin}")
                        append("&source-sid=${analyticsInfo.sourceSid}")
                    }
                    DeepLinkRouter.openDeepLink(context, link, result.extraBundle)
                } else {
                    // A camera capture replaces the item path with the captured media path before
                    // the editor starts with request code 576.
                    val cameraResult = result.cameraResult
                    if (cameraResult != null) {
                        item.updatePath(cameraResult.mediaItem.path)
                    }
                    startEditorForResult(576, result)
                }
            }
            MediaChooserMode.REPLAY -> {
                // Replay results start the editor with request code 248 rather than the 576 used
                // by the media flow and collage modes.
                startEditorForResult(248, result)
                return
            }
            MediaChooserMode.GRID_COLLAGE, MediaChooserMode.FREESTYLE_COLLAGE -> {
                startEditorForResult(576, result)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required, so a fragment created without them throws IllegalStateException
        // here.
        analyticsData =
            requireArguments().getParcelable<ChooserAnalyticsData>("ARG_ANALYTICS_DATA")
                ?: ChooserAnalyticsData.DEFAULT
        with(chooserViewModel) {
            // Only a recreated fragment restores the pending result; a saved null stays null.
            if (savedInstanceState != null) {
                pendingResult =
                    savedInstanceState.getParcelable("BUNDLE_RESULT")
            }
        }

        // Registering here as well as in onViewReady means a purchase completing before the view
        // exists can still deliver the pending result.
        activity?.let {
            chooserViewModel.paymentHandler.setCallback(it, object : PaymentCallback {
                override fun onShown() {
                }

                override fun onClosed(purchased: Boolean, restored: Boolean) {
                    if (purchased || restored) {
                        onPaymentSuccess()
                    }
                }

                override fun onFailed() {
                }
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(chooserViewModel) {
            // The pending result is saved even when null, which onCreate reads back as no pending
            // result.
            outState.putParcelable("BUNDLE_RESULT", pendingResult)
        }
    }


    /**
     * Finishing an ad delivers the pending result whether or not the ad was shown, and the ad
     * source id ties this listener to chooserViewModel.sourceId.
     */
    inner class ReloadListener : AdListener {
        override fun onAdFinished(shown: Boolean) {
            onPaymentSuccess()
        }

        override fun adSourceId(): String = chooserViewModel.sourceId
    }
}
