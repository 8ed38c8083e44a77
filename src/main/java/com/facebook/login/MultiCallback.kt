/*
 * Forwards callbacks from many unrelated listener interfaces to the single target given at
 * construction, casting target and often the incoming value to whatever type that callback
 * expects. Methods that several sources share (onSuccess, then, onResult) switch on kind to pick
 * the target type and behaviour, while the other methods each assume one fixed target type. The
 * largest paths are send, which posts a gzip-compressed JSON body over HTTP and turns the outcome
 * into a Response, and then with kind 21, which routes selection task results by taskType to a
 * SelectionFragment. The object holds no state beyond target and kind, and a target of the wrong
 * type fails with ClassCastException at the first cast.
 */
package com.facebook.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.impl.ve
import com.applovin.impl.xe
import com.braze.events.IValueCallback
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import com.renlenex.createflow.CreateFlowInitializer
import com.renlenex.draw.DrawingStamp
import com.renlenex.editor.base.EditorFragment
import com.renlenex.growth.appsflyer.AppsFlyerAnalyticsImpl
import com.renlenex.search.ui.fragment.SearchKeywordsFragment
import com.renlenex.studio.editor.component.view.CenterAlignedRecyclerView
import com.renlenex.studio.editor.home.ui.nux.EditorNuxItemModel
import com.renlenex.studio.editor.home.ui.nux.NuxClusterController
import com.renlenex.studio.editor.home.ui.nux.NuxClusterListener
import com.renlenex.studio.editor.tool.crop.CropEditorView
import com.renlenex.studio.editor.tool.drawing.DrawingFragment
import com.renlenex.studio.editor.tool.free_crop.FreeCropTask
import com.renlenex.studio.editor.tool.selection.SelectionDrawController
import com.renlenex.studio.editor.tool.selection.SelectionFragment
import com.renlenex.studio.editor.tool.selection.SelectionTaskCallback
import com.renlenex.studio.editor.tool.stretch.StretchViewModel
import com.renlenex.studio.editor.tools.addobjects.items.CalloutItem
import com.renlenex.studio.editor.tools.addobjects.items.Item
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import com.renlenex.studio.editor.tools.addobjects.text.ui.viewmodels.AddTextFragmentViewModel
import com.renlenex.studio.editor.tools.addobjects.text.ui.views.FontsHandle
import com.renlenex.studio.editor.tools.addobjects.viewmodels.ItemFragmentViewModel
import com.renlenex.studio.editor.tools.templates.TemplateApplyCallback
import com.renlenex.studio.editor.tools.templates.TemplateLoadCallback
import com.renlenex.studio.verification.VerificationCallback
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import garteto.bitmaps.BitmapUtils
import garteto.brazesync.BrazeIdSync
import garteto.calloutactions.CalloutAction
import garteto.challenges.ChallengesFragment
import garteto.colorspace.TransferCurve
import garteto.colorspace.TransferFunction
import garteto.createflowtasks.LoadCallback
import garteto.createflowui.CreateFlowTabFragment
import garteto.createflowui.QuestionnaireRefreshCallback
import garteto.cropview.RedrawCallback
import garteto.dialogcontrol.DialogController
import garteto.dialogs.InputDialog
import garteto.itemcallbacks.ItemUpdateCallback
import garteto.jsonencoding.JsonEncoderConfig
import garteto.jsonencoding.JsonEncoderContext
import garteto.memory.OutOfMemoryDialog
import garteto.pendingtasks.TaskTracker
import garteto.preferences.AppPreferences
import garteto.searchactions.SearchAction
import garteto.syncstate.SyncState
import garteto.taskcallbacks.SuccessHandler
import unnamed.ResultCallback
import garteto.toasts.ErrorToasts
import garteto.toasts.ToastBuilder
import garteto.transport.TransportBackend
import garteto.transportlog.TransportLogging
import garteto.transportmodel.LogServerResponse
import garteto.webmessaging.ReplyProxy
import garteto.webmessaging.WebMessage
import garteto.webmessaging.WebMessaging

/**
 * Shared callback for many unrelated sources; [kind] selects the behaviour where
 * one interface method serves several of them, and [target] is the object it forwards to.
 */
class MultiCallback(
    val target: Any?,
    val kind: Int,
) :
    IValueCallback<Any?>,
    NuxClusterListener,
    SwipeRefreshLayout.OnRefreshListener,
    Continuation<Any?, Any?>,
    RedrawCallback,
    OnSuccessListener<Any?>,
    FontsHandle.Listener,
    ve.a,
    InputDialog.ResultListener,
    CenterAlignedRecyclerView.Listener,
    WebMessaging.PostMessageListener,
    TransportBackend.Sender,
    QuestionnaireRefreshCallback.Listener,
    TransferFunction {

    /**
     * Casts both the stored target and the incoming value to nullable Long and returns whatever
     * xe.c gives for the pair; a non-Long target or value throws at the cast.
     */
    override fun a(value: Any?): Any? {
        return xe.c(target as Long?, value as Long?)
    }

    /**
     * The controller updates its own selection first and then passes the same arguments to its
     * clusterListener if one is set, so the outer listener sees the new selection already applied.
     */
    override fun onClusterSelected(cluster: EditorNuxItemModel.Cluster, isSelected: Boolean, nuxView: View?) {
        val controller = target as NuxClusterController
        controller.selectCluster(cluster, isSelected)
        val listener = controller.clusterListener
        listener?.onClusterSelected(cluster, isSelected, nuxView)
    }

    /**
     * Opens a POST connection to the request URL, streams the body as gzip-compressed JSON and
     * turns the outcome into a Response. Failures while connecting or writing become status codes
     * instead of exceptions, but openConnection and the later responseCode read sit outside the
     * try, so an IOException from either still propagates to the caller.
     */
    override fun send(request: Any?): TransportBackend.Response {
        val httpRequest = request as TransportBackend.Request
        val backend = target as TransportBackend
        val url = httpRequest.url
        // The message is formatted only when the tag is loggable at this level, so no string is
        // built otherwise.
        val requestTag = TransportLogging.tag("CctTransportBackend")
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = httpRequest.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically; a 301, 302 or 307 is handed back with its
        // Location so the caller decides what to do next.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        // These headers declare a gzip JSON body, matching the GZIPOutputStream and JSON encoder
        // used below; Accept-Encoding lets the server reply compressed, and the reader decides by
        // the reply's Content-Encoding.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = httpRequest.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream, and
            // closing it writes the gzip trailer, so the body is complete before the response is
            // read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.encoder
                    val body = httpRequest.body
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    // A fresh encoder context is built for each request from the encoder's
                    // JsonEncoderConfig, carrying its object and value encoders, its fallback
                    // encoder and its null-handling flag; the cast fails if the encoder holds some
                    // other config type.
                    val config = encoder.config as JsonEncoderConfig
                    val context = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    // add serialises the whole body into the writer; close and the explicit flush
                    // of jsonWriter push any buffered JSON text into the gzip stream before the
                    // enclosing use blocks close it.
                    context.add(body)
                    context.close()
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are both subclasses of IOException, so
            // these catches must stay ahead of the IOException catch or such failures would be
            // reported as 400 instead of 500.
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.Response(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.Response(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.Response(400, null, 0L)
        } catch (e: IOException) {
            // Any other I/O failure while writing the body is reported as 400, the same as an
            // encoding failure.
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.Response(400, null, 0L)
        }
        // Reading responseCode completes the exchange and blocks until the server answers or the
        // read timeout expires.
        val responseCode = connection.responseCode
        val statusTag = TransportLogging.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        // These headers are only logged; Content-Encoding is read again below to decide whether to
        // decompress.
        TransportLogging.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        TransportLogging.debug(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // Three outcomes: a redirect code skips to the Location handling below, any other non-200
        // code returns at once without reading a body, and 200 parses the body. For example a 503
        // returns Response(503, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return TransportBackend.Response(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val contentStream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                contentStream.use { stream ->
                    val nextRequestMillis =
                        LogServerResponse.parse(BufferedReader(InputStreamReader(stream))).nextRequestMillis
                    // The parsed nextRequestMillis is returned only with a 200; every error and
                    // redirect path returns 0 in that slot.
                    return TransportBackend.Response(responseCode, null, nextRequestMillis)
                }
            }
        }
        // Reached only for 301, 302 or 307; the Location header becomes the response's URL, with 0
        // as the next-request value.
        val location = connection.getHeaderField("Location")
        return TransportBackend.Response(responseCode, URL(location), 0L)
    }

    /**
     * Applies the chosen shadow to the selected text item, if there is one, and stores the choice
     * in the panel preferences either way. A shadowId of 0 disables the shadow and any other id
     * enables it; the id is stored on the item as a string, so 3 becomes "3", before refreshShadow
     * is called.
     */
    override fun onShadowSelected(shadowId: Int) {
        val viewModel = target as AddTextFragmentViewModel
        val item: TextItem? = viewModel.selectedTextItem
        // The same selected item is cast to both MaskedItem and Item, so it must be both, and the
        // enabled flag is set before the id and the refresh.
        if (item != null) {
            (item as MaskedItem).setShadowEnabled(shadowId != 0, ItemUpdateCallback(viewModel, 10))
            (item as Item).shadowId = shadowId.toString()
            (item as MaskedItem).refreshShadow()
        }
        (viewModel as ItemFragmentViewModel).state.panelPreferences.putInt(shadowId, "selected_shadow_panel_id")
    }

    override fun onPanelOpened() {
        // Nothing to do.
    }

    /**
     * Rates a decoder for the Format held in target: 1 if it supports the format, 0 if it does
     * not, and -1 if the support query throws DecoderQueryException.
     */
    fun getScore(decoderInfo: MediaCodecInfo): Int {
        val format = target as Format
        var score = -1
        try {
            score = if (decoderInfo.isFormatSupported(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            // A decoder that cannot be queried keeps the score -1.
        }
        return score
    }

    /**
     * Reaches the tab fragment through two levels of target, marks the questionnaire as refreshed
     * in a shared flag, then rebinds up to two rows: the row for the tag saved in preferences and
     * the for-you row. A missing saved tag is looked up as "-", and if both tags resolve to the
     * same index that row is notified twice.
     */
    override fun refreshQuestionnaire() {
        val fragment = (target as QuestionnaireRefreshCallback).callback.target as CreateFlowTabFragment
        CreateFlowInitializer.questionnaireRefreshed = true
        val savedTag = AppPreferences.holder.instance().preferences()
            .getString("questionnaire_selected_tag", null)
        val order = fragment.indexOfTag(savedTag ?: "-")
        val forYou = fragment.indexOfTag("create_flow_for_you")
        // Only non-negative indexes are notified; a negative index means the tag has no row, and
        // that row is skipped.
        if (order > -1) {
            (fragment.adapter as RecyclerView.Adapter<*>).notifyItemChanged(order)
        }
        if (forYou > -1) {
            (fragment.adapter as RecyclerView.Adapter<*>).notifyItemChanged(forYou)
        }
    }

    override fun onPanelClosed() {
        // Nothing to do.
    }

    /**
     * Kind 18 forwards to a VerificationCallback. Every other kind treats target as a
     * DialogController and runs its dismissal. Neither path uses the string.
     */
    override fun onResult(p0: String) {
        when (kind) {
            18 -> (target as VerificationCallback).invoke()

            else -> {
                val controller = target as DialogController
                // dismissed is set before onDismiss runs, so the handler sees the controller
                // already marked; clearing dialog after dismiss means a later call finds null and
                // skips dismiss, though onDismiss still runs again.
                controller.dismissed = true
                controller.onDismiss.invoke()
                val dialog: Dialog? = controller.dialog
                dialog?.dismiss()
                controller.dialog = null
            }
        }
    }

    /**
     * invalidate asks for the crop view to be drawn again on a later frame rather than drawing it
     * immediately.
     */
    override fun redraw() {
        (target as CropEditorView).invalidate()
    }

    /**
     * Piecewise curve split at threshold times linearSlope: inputs at or above the split use
     * (pow(x, 1/gamma) minus offset) divided by scale, and inputs below it are divided by
     * linearSlope. With threshold 0.5 and linearSlope 2 the split is 1.0, so 0.5 returns 0.25;
     * with gamma 2, offset 1 and scale 1, an input of 4 returns (2 minus 1) / 1 = 1.
     */
    override fun applyGamma(p0: Double): Double {
        val p = target as TransferCurve
        val threshold = p.threshold
        val linearSlope = p.linearSlope
        return if (p0 >= threshold * linearSlope) {
            (Math.pow(p0, 1.0 / p.gamma) - p.offset) / p.scale
        } else {
            p0 / linearSlope
        }
    }

    override fun onError() {
        super<IValueCallback>.onError()
    }

    /**
     * Passes every argument unchanged to the bridge interface held in target, so the message,
     * origin, frame flag and reply proxy reach it exactly as received.
     */
    override fun onPostMessage(
        webview: WebView,
        message: WebMessage,
        origin: Uri,
        isMainFrame: Boolean,
        replyProxy: ReplyProxy
    ) {
        (target as WebViewBridgeInterface).onHandleInvocation(webview, message, origin, isMainFrame, replyProxy)
    }

    /**
     * A swipe-to-refresh gesture is not handled here; it is dispatched as a SearchAction.Refresh
     * with true as its first argument, and the fragment's action handling does the work.
     */
    override fun onRefresh() {
        (target as SearchKeywordsFragment).actions.dispatch(SearchAction.Refresh(true, null, null, 14))
    }

    /**
     * Dispatch by kind: 1 hands a customer id to the analytics library, 8 reports completion to a
     * task tracker, 9, 10 and 11 pass the value to template or load callbacks, 17 shows loaded
     * challenges and 26 handles a string for create-flow setup. Kind 6 and every unlisted kind
     * pass the value to a SuccessHandler.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            1 -> {
                // Kind 1 needs a non-null String, and a null value throws at this cast; the id
                // goes out as the brazeCustomerId entry of a one-entry map of additional data.
                val customerId = value as String
                val idSync = target as BrazeIdSync
                val data = HashMap<String, Any>()
                data["brazeCustomerId"] = customerId
                (idSync.analytics as AppsFlyerAnalyticsImpl).appsFlyerLib.setAdditionalData(data)
            }

            6 -> (target as SuccessHandler).invoke(value)

            8 -> {
                // Kind 8 does not use the task value and only tells the tracker that the task
                // completed.
                val result = value as Void?
                (target as TaskTracker).onTaskCompleted()
            }

            9 -> (target as TemplateLoadCallback).invoke(value)

            10 -> (target as TemplateApplyCallback).invoke(value)

            11 -> (target as LoadCallback).invoke(value)

            17 -> {
                val list = value as List<*>
                // If fragmentRef yields null the list is dropped; otherwise the list is stored on
                // the fragment before showChallenges displays it.
                val fragment = (target as ChallengesFragment.ChallengesLoader).fragmentRef.get()
                if (fragment != null) {
                    fragment.setChallenges(list)
                    ChallengesFragment.showChallenges(fragment, list, true)
                }
            }

            26 -> {
                // Kind 26: if a pending value already exists, or the text is null or empty, a new
                // CreateFlowInitializer is built on the target Context and initialized. Otherwise
                // the text is parked as the pending value and nothing is initialized, so a first
                // call with "abc" only stores it and the next kind 26 call triggers setup.
                val text = value as String?
                if (CreateFlowInitializer.pendingValue != null || TextUtils.isEmpty(text)) {
                    CreateFlowInitializer(target as Context, "").initialize(true, false)
                } else {
                    CreateFlowInitializer.pendingValue = text
                }
            }

            else -> (target as SuccessHandler).invoke(value)
        }
    }

    /**
     * As a Task continuation, the return value becomes the result of the continuation task. Kind 4
     * runs a callout action and yields null, 13 passes the result on and yields Unit, 20 yields a
     * Boolean, 21 routes selection results and yields null, 23 saves a drawing stamp and yields
     * whether it was saved, and any other kind clears a stretch loading flag.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            4 -> {
                val creator: Parcelable.Creator<CalloutItem> = CalloutItem.CREATOR
                (target as CalloutAction).run()
                return null
            }

            13 -> {
                // task.result throws when the task failed, so the callback here is reached only
                // with the result of a successful task.
                val result = task.result
                (target as ResultCallback).invoke(result)
                return Unit
            }

            // Kind 20 is true when the task returned true or the sync state is forced. Both
            // operands are evaluated because or does not short-circuit, and a null result throws
            // at the Boolean cast.
            20 -> return (task.result as Boolean) or (target as SyncState).forced

            // Kind 21: the callback's taskType decides how the result is read. Type 0 is a bitmap
            // to apply, 1 a mask bitmap, 2 a canvas state, 3 a region bitmap, 4 a list holding a
            // mask and a region bitmap, 5 a completion runnable and 6 a canvas state for the mask.
            // Unlisted types do nothing, and every type but 5 needs a listener, which is cast to
            // SelectionFragment.
            21 -> {
                val callback = target as SelectionTaskCallback
                val result = task.result
                when (callback.taskType) {
                    0 -> {
                        val listener: SelectionTaskCallback.Listener? = callback.listener
                        if (listener != null) {
                            val bitmap = result as Bitmap?
                            val fragment = listener as SelectionFragment
                            // When the fragment can no longer use the result, a live bitmap is
                            // recycled here so its memory is released.
                            if (fragment.isUnavailable()) {
                                if (bitmap != null && !bitmap.isRecycled) {
                                    BitmapUtils.recycle(bitmap, null)
                                }
                            } else {
                                val activity = fragment.activity
                                // Loading is hidden before the bitmap is checked, so the indicator
                                // goes away on both success and failure.
                                fragment.hideLoading()
                                if (bitmap != null && !bitmap.isRecycled) {
                                    try {
                                        // An OutOfMemoryError while applying the bitmap is caught
                                        // and reported through a dialog instead of ending the app.
                                        fragment.applyBitmap(bitmap, null)
                                    } catch (ex: OutOfMemoryError) {
                                        OutOfMemoryDialog.show(
                                            fragment.activity,
                                            fragment.activity!!.supportFragmentManager
                                        )
                                    }
                                } else {
                                    // A null or already recycled bitmap counts as failure: an
                                    // error toast appears if the activity is still attached, and
                                    // the tool is closed through the editor host.
                                    if (activity != null) {
                                        ErrorToasts.show(activity, 2132020829)
                                    }
                                    (fragment as EditorFragment).host.close(fragment)
                                }
                            }
                        }
                    }

                    1 -> {
                        val listener: SelectionTaskCallback.Listener? = callback.listener
                        if (listener != null) {
                            // Types 1, 2 and 3 forward the result together with the settings
                            // stored on the callback; a null result is passed through for the
                            // fragment to handle.
                            val bitmap = result as Bitmap?
                            val applyMask = callback.applyMask
                            val cropRect: RectF? = callback.cropRect
                            (listener as SelectionFragment).onMaskBitmapReady(bitmap, applyMask, cropRect)
                        }
                    }

                    2 -> {
                        val listener: SelectionTaskCallback.Listener? = callback.listener
                        if (listener != null) {
                            val canvasState = result as FreeCropTask.CanvasState?
                            (listener as SelectionFragment).onCanvasStateReady(canvasState)
                        }
                    }

                    3 -> {
                        val listener: SelectionTaskCallback.Listener? = callback.listener
                        if (listener != null) {
                            val bitmap = result as Bitmap?
                            val applyRegion = callback.applyRegion
                            (listener as SelectionFragment).onRegionBitmapReady(bitmap, applyRegion)
                        }
                    }

                    4 -> {
                        val listener: SelectionTaskCallback.Listener? = callback.listener
                        if (listener != null) {
                            // Type 4 expects the mask bitmap at index 0 and the region bitmap at
                            // index 1; a list with fewer than two elements throws at the index.
                            val list = result as ArrayList<*>
                            val bitmap = list[0] as Bitmap?
                            val applyMask = callback.applyMask
                            val bitmap2 = list[1] as Bitmap?
                            val applyRegion = callback.applyRegion
                            val cropRect: RectF? = callback.cropRect
                            val fragment = listener as SelectionFragment
                            if (fragment.isUnavailable()) {
                                if (bitmap != null && !bitmap.isRecycled) {
                                    BitmapUtils.recycle(bitmap, null)
                                }
                                if (bitmap2 != null && !bitmap2.isRecycled) {
                                    BitmapUtils.recycle(bitmap2, null)
                                }
                            } else {
                                fragment.hideLoading()
                                fragment.showProgress(false)
                                // Failure means the mask bitmap is missing, or the region bitmap
                                // is missing and the draw controller has no mask yet. Because &&
                                // binds tighter than ||, a present mask bitmap, a null region
                                // bitmap and hasMask true count as success, and both handlers run
                                // with the region bitmap null.
                                if (bitmap2 == null && !fragment.drawController.hasMask() || bitmap == null) {
                                    val activity = fragment.activity
                                    // With neither mask nor region requested the tool simply
                                    // closes; otherwise an error toast is shown. Both bitmaps are
                                    // then recycled, since neither handler will receive them.
                                    if (!applyMask && !applyRegion) {
                                        fragment.closeTool()
                                    } else {
                                        ErrorToasts.show(activity, 2132020829)
                                    }
                                    if (bitmap2 != null && !bitmap2.isRecycled) {
                                        BitmapUtils.recycle(bitmap2, null)
                                    }
                                    if (bitmap != null && !bitmap.isRecycled) {
                                        BitmapUtils.recycle(bitmap, null)
                                    }
                                } else {
                                    // On success the mask handler runs before the region handler,
                                    // each with its own flag from the callback.
                                    fragment.onMaskBitmapReady(bitmap, applyMask, cropRect)
                                    fragment.onRegionBitmapReady(bitmap2, applyRegion)
                                }
                            }
                        }
                    }

                    5 -> {
                        val runnable = callback.onDone
                        // Type 5 does not use the task result; it runs onDone only when one is set
                        // and the callback has not been cancelled.
                        if (runnable != null && !callback.cancelled) {
                            runnable.run()
                        }
                    }

                    6 -> {
                        val listener: SelectionTaskCallback.Listener? = callback.listener
                        if (listener != null) {
                            val canvasState = result as FreeCropTask.CanvasState?
                            val fragment = listener as SelectionFragment
                            // Type 6 acts only on a usable fragment that has a draw controller; a
                            // null canvas state shows an error toast, and the controls are still
                            // refreshed and the mask redrawn afterwards.
                            if (!fragment.isUnavailable() && fragment.drawController != null) {
                                val activity = fragment.activity
                                fragment.showProgress(false)
                                if (canvasState == null) {
                                    ErrorToasts.show(activity, 2132020829)
                                } else {
                                    val controller = fragment.drawController
                                    val canvas: Canvas? = canvasState.canvas
                                    val bitmap: Bitmap? = canvasState.bitmap
                                    // The mask canvas and bitmap are replaced only as a pair, and
                                    // the previous mask bitmap is recycled first; if either part
                                    // is null the old mask stays in place.
                                    if (canvas != null && bitmap != null) {
                                        val oldBitmap = controller.maskBitmap
                                        if (oldBitmap != null && !oldBitmap.isRecycled) {
                                            BitmapUtils.recycle(controller.maskBitmap, null)
                                        }
                                        controller.maskCanvas = canvas
                                        controller.maskBitmap = bitmap
                                    }
                                    // Outside erase mode a CLEAR fill type is switched to ADD, so
                                    // the controller is not left in CLEAR after the mask is
                                    // loaded.
                                    if (!fragment.isEraseMode()) {
                                        val currentController = fragment.drawController
                                        if (currentController.fillType == SelectionDrawController.FILL_TYPE.CLEAR) {
                                            currentController.setFillType(SelectionDrawController.FILL_TYPE.ADD)
                                        }
                                    }
                                }
                                fragment.refreshControls()
                                fragment.drawController.redraw()
                            }
                        }
                    }
                }
                return null
            }

            // Kind 23 returns false without touching the UI if the save was cancelled through its
            // token. Otherwise onStampSaved is called with 3 and the stamp: a false task result
            // while an activity is attached shows an error toast, reports with the last flag true
            // and returns false, and every other case reports with false and returns true.
            23 -> {
                val saveTask = target as DrawingFragment.StampSaveTask
                val cancellationSource: CancellationTokenSource? = saveTask.cancellationSource
                val saved: Boolean
                if (cancellationSource != null && cancellationSource.token.isCancellationRequested) {
                    saved = false
                } else {
                    val drawingFragment = saveTask.fragment
                    val activity = drawingFragment.activity
                    val paths = saveTask.paths
                    val stamp: DrawingStamp = saveTask.stamp
                    if (activity != null) {
                        (drawingFragment.activity as Activity).requestedOrientation = 4
                        // task.result is read only when an activity is attached; with no activity
                        // the save counts as successful without looking at the result.
                        if (!(task.result as Boolean)) {
                            ToastBuilder.make(2132020829, drawingFragment.activity, 0).show()
                            val id = stamp.id
                            val stampKey = saveTask.stampKey
                            saveTask.fragment.onStampSaved(3, stamp, null, paths, stampKey, id, true)
                            drawingFragment.hideProgress()
                            return false
                        }
                    }
                    drawingFragment.hideProgress()
                    val id = stamp.id
                    val stampKey = saveTask.stampKey
                    saveTask.fragment.onStampSaved(3, stamp, null, paths, stampKey, id, false)
                    saved = true
                }
                return saved
            }

            else -> {
                // For any other kind the stretch view model's loading flag is set to false without
                // reading the task result. LiveData.setValue must run on the main thread, so this
                // continuation has to run there.
                @Suppress("UNCHECKED_CAST")
                ((target as StretchViewModel).loading as androidx.lifecycle.MutableLiveData<Boolean>).setValue(false)
                return null
            }
        }
    }
}
