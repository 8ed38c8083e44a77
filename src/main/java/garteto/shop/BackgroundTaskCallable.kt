/*
 * Runs one of several unrelated background jobs, chosen by kind, after casting source to the type
 * that job expects. A mismatched kind and source pair fails with a ClassCastException. The jobs
 * that only update the UI return null; the others return a decoded bitmap, the Boolean from a file
 * delete, a byte count, a composited bitmap or a list of image items. Any kind other than 0 to 7
 * falls through to the buy-button rebuild. No state is kept between calls, so each instance
 * carries out exactly one job.
 */
package garteto.shop

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.renlenex.challenge.adapter.ChallengeAdapter
import com.renlenex.editor.domain.bitmap.interactor.BitmapInteractor
import com.renlenex.logger.PALog
import com.renlenex.shopNew.buy_button.BuyButtonController
import com.renlenex.studio.apiv3.model.Settings
import com.renlenex.studio.editor.tool.gif.GifExportFragment
import com.renlenex.studio.editor.tool.tiltshift.TiltShiftFragment
import java.util.Collections as DesugarCollections
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Callable
import garteto.bitmaps.BitmapDecoder
import garteto.callbacks.CallbackAction
import garteto.challenge.ChallengeItem
import garteto.di.ServiceLocator
import garteto.files.LocalFileRemover
import garteto.masks.MaskBitmaps
import com.renlenex.subscription.SubscriptionOfferSwitcherUseCaseImpl
import garteto.variables.VariablesHolder

class BackgroundTaskCallable(
    val source: Any?,
    val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            0 -> {
                // Shows the error state of the shop screen
                val state = source as ShopPackagesCallback
                val viewModel = state.toolState
                viewModel.errorView.setVisibility(0)
                viewModel.errorMessage.setText(2132018815)
                viewModel.contentView.setVisibility(8)
                return null
            }
            1 -> {
                val data = source as Intent
                val bundle = data.extras!!
                // The serialized buffer takes priority: when it is present, the path is ignored.
                // Errors from decodeBuffer are not caught here, unlike those from the file decode
                // below.
                val hasBufferData = data.hasExtra("bufferData")
                val filePath = bundle.getString("path")
                val rotation = bundle.getInt("degree")
                var bufferData: HashMap<Any, Any>? = null
                if (hasBufferData) {
                    bufferData = bundle.getSerializable("bufferData") as HashMap<Any, Any>
                    return BitmapDecoder.decodeBuffer(bufferData, 2048, 2048, rotation)
                }
                try {
                    // Any exception from the file decode is logged and turned into null, so the
                    // caller must handle a missing bitmap.
                    return BitmapDecoder.decodeFile(2048, 2049, rotation, filePath)
                } catch (ex: Exception) {
                    PALog.debug("VideoEditorItemEditorFragment", "cant load bitmap to cell")
                    return null
                }
            }
            2 -> {
                val reqData = source as VariablesHolder
                com.clevertap.android.sdk.Logger.d("variables", "init() called")
                val request = CallbackAction(13)
                // The action is only registered on the holder's callbacks and nothing is returned.
                reqData.callbacks.register(request)
                return null
            }
            3 -> {
                val cache = source as LocalFileRemover
                val dir = cache.context.getExternalFilesDir(null)
                // The app's external files directory must exist and be writable, or a generic
                // Exception is thrown. A missing entry file throws IOException instead. Otherwise
                // the result is the Boolean returned by File.delete.
                if (dir.exists() && dir.canWrite()) {
                    val fileData = File(cache.entry.path)
                    if (fileData.exists()) {
                        return fileData.delete()
                    }
                    throw IOException("File not exists")
                }
                throw Exception("Sd card not exist, or not avaliable")
            }
            4 -> {
                val ds = source as SubscriptionOfferSwitcherUseCaseImpl
                // File.getUsableSpace returns the usable bytes on the directory's volume as a
                // Long, or 0 when the path does not exist.
                return ds.directory.getUsableSpace()
            }
            5 -> {
                val binding = GifExportFragment.generator
                val fragment = source as GifExportFragment
                // The shared static generator, if any, is aborted before the fragment finishes the
                // export.
                binding?.abort()
                fragment.finishExport()
                return null
            }
            6 -> {
                val fragment = source as TiltShiftFragment
                val mapView = fragment.editorView
                if (mapView != null) {
                    // The tilt-shift bitmap is used only when the setting is on and effectLevel is
                    // above zero. For example, with effectLevel 0 the plain sourceBitmap is
                    // exported even when the setting is on.
                    val source = if (Settings.getTiltShiftType() && fragment.effectLevel > 0) {
                        fragment.tiltShiftBitmap
                    } else {
                        fragment.sourceBitmap
                    }
                    val con = mapView.context
                    if (source != null && con != null) {
                        val interactor = ServiceLocator.get(con, BitmapInteractor::class.java) as BitmapInteractor
                        val size = source.width.toFloat() to source.height.toFloat()
                        // The output bitmap has the source's dimensions and is drawn into through
                        // the canvas below.
                        val bmp = interactor.createBitmap(size.first.toInt(), size.second.toInt(), source)
                        val canvas = Canvas(bmp)
                        // With an overlay, the order is: draw the overlay, optionally erase the
                        // mask area, draw the overlay bitmap, then draw the source on top. DST_OUT
                        // only removes pixels already on the canvas, so the erase has to come
                        // after drawOverlay.
                        if (mapView.overlayBitmap != null) {
                            mapView.drawOverlay(canvas, size.first.toInt(), size.second.toInt())
                            if (mapView.maskEnabled && mapView.maskBitmap != null) {
                                // Cuts the masked area out of the overlay
                                val borderPaint = Paint(3)
                                borderPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                                canvas.save()
                                // A single factor maps the mask's width onto the output width and
                                // is applied to both axes. For example, a 2000px wide source and a
                                // 500px wide mask give s = 4.
                                val s = size.first / mapView.maskBitmap.width
                                canvas.scale(s, s)
                                canvas.drawBitmap(MaskBitmaps.resolve(mapView.maskBitmap), 0.0f, 0.0f, borderPaint)
                                canvas.restore()
                            }
                            canvas.drawBitmap(mapView.overlayBitmap, 0.0f, 0.0f, mapView.overlayPaint)
                            canvas.drawBitmap(source, 0.0f, 0.0f, mapView.imagePaint)
                        } else {
                            // Without an overlay, the result is just a copy of the source drawn
                            // with the default paint.
                            canvas.drawBitmap(source, 0.0f, 0.0f, mapView.defaultPaint)
                        }
                        return bmp
                    }
                }
                // Null is returned when the editor view, the chosen bitmap or its context is
                // missing.
                return null
            }
            7 -> {
                val viewModel = source as ChallengeAdapter
                val itemList = viewModel.items
                // Only items of type 2 or 7 that have an imageItem are kept. Their image items are
                // returned in list order, and the result is an empty list when none match.
                val filtered = DesugarCollections.unmodifiableList(itemList).filter { item ->
                    val entry = item as ChallengeItem
                    (entry.type == 2 || entry.type == 7) && entry.imageItem != null
                }
                return filtered.map { (it as ChallengeItem).imageItem!! }
            }
            else -> {
                val retry = source as BuyButtonController.IconChanger
                PALog.debug("shop_buy_btn", "change button icon")
                val container = retry.controller.container
                // The button view is always replaced. With a container, the old views are cleared
                // first and the new button is added to it. Without one, the button is created but
                // not attached.
                retry.controller.buttonView = if (container != null) {
                    container.removeAllViews()
                    val button = retry.controller.createButtonView()
                    retry.controller.container.addView(button)
                    button
                } else {
                    retry.controller.createButtonView()
                }
                return null
            }
        }
    }
}
