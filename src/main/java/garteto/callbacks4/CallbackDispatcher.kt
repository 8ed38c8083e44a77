/*
 * Reacts to LiveData changes in one of three ways chosen by kind, casting target, argument and the
 * emitted value to the types that branch expects. Kind 0 positions, shows or hides a retention
 * screen's close button and sets its click handler. Kind 1 copies package prices and currency
 * codes into the screen's analytics parameters and pushes both to the fragment's view model. Any
 * other kind, on a true value, stops observing, builds the drawing canvas background from the
 * activity's intent extras and then attaches the overlay listeners. If kind does not match the
 * objects passed in, the first cast throws a ClassCastException.
 */
package garteto.callbacks4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.studio.brushlib.view.DrawingViewNew
import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.goldnew.RetentionGoldPageActivity
import com.renlenex.subscription.transformable.SubscriptionOfferPerfectFragment
import com.socialin.android.photo.draw.DrawingActivityNew
import garteto.cache.BitmapCache
import garteto.drawing.OverlayListener
import garteto.listeners.ClickListener
import garteto.subscription.ScreenData
import garteto.utils.ToastUtils
import unnamed.ToStringHelper
import kotlin.math.min

/** * Simple callback dispatcher */
class CallbackDispatcher<T>(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Observer<T> {
    override fun onChanged(arg: T) {
        when (kind) {
            0 -> {
                // A null ScreenData is ignored, and the close button stays as it was.
                val data = arg as ScreenData?

                if (data != null) {
                    val activity = target as RetentionGoldPageActivity
                    val params = activity.retentionParams
                    val closeBtn = argument as SimpleDraweeView
                    val closeButton = data.closeButton
                    androidx.constraintlayout.widget.ConstraintSet()
                    val closeBtnLp = closeBtn.layoutParams

                    // Alignment and visibility are applied only when the button's params are
                    // RelativeLayout params; otherwise only the click listener below is set.
                    if (closeBtnLp is RelativeLayout.LayoutParams) {
                        if (closeButton != null && closeButton.show) {
                            // Alignments other than LEFT and RIGHT add no rule, so the button
                            // keeps its existing position.
                            when (closeButton.alignment) {
                                CloseButtonAlignment.LEFT -> closeBtnLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                CloseButtonAlignment.RIGHT -> closeBtnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                else -> {}
                            }
                            // Reassigning the changed params makes the view request a new layout,
                            // so the added rule takes effect.
                            closeBtn.layoutParams = closeBtnLp
                        }
                        // The button is GONE when there is no close button config or show is
                        // false, so it takes no space.
                        closeBtn.visibility = closeButton?.show?.let { if (it) View.VISIBLE else View.GONE } ?: View.GONE
                    }

                    // The listener is set whenever data is non-null, even when the button was just
                    // hidden.
                    closeBtn.setOnClickListener(ClickListener(14, activity, params))
                }
            }
            1 -> {
                val (prices, codes) = arg as Pair<List<Float?>, List<String?>>
                val terms = target as TransformableScreenParams
                // Clearing before adding replaces the lists instead of appending, so repeated
                // emissions do not pile up old prices or codes.
                terms.subscriptionAnalyticsParam.packagePriceList.clear()
                terms.subscriptionAnalyticsParam.packagePriceList.addAll(prices)

                terms.subscriptionAnalyticsParam.packageCurrencyCode.clear()
                terms.subscriptionAnalyticsParam.packageCurrencyCode.addAll(codes)

                val sourceFragment = argument as SubscriptionOfferPerfectFragment
                // Analytics go first, then the whole params object, which holds the same analytics
                // instance.
                sourceFragment.viewModel.updateAnalytics(terms.subscriptionAnalyticsParam)
                sourceFragment.viewModel.updateScreenParams(terms)
            }
            else -> {
                val activity = target as DrawingActivityNew
                val lifecycleOwner = argument as LiveData<*>
                // Only true triggers setup; false leaves the observer registered.
                val hasSignUpGiftSticker = arg as Boolean
                if (hasSignUpGiftSticker) {
                    // Removing every observer this activity registered on the LiveData makes the
                    // setup below run only once.
                    lifecycleOwner.removeObservers(activity)
                    // Throws if the activity was started without extras.
                    val extras = activity.intent.extras!!
                    val hasBgImage = extras.getBoolean("extra.has.bg.image")
                    val blankColor = extras.getInt("blank.color", Color.WHITE)

                    activity.hasSignUpGiftSticker = true
                    var freeModeBitmap: Bitmap?
                    val transparentBgMode = extras.getBoolean("extra.bg.mode", false)
                    val colorMode = extras.getBoolean("extra.color.mode", false)
                    var canvasWidth = extras.getInt("draw_custom_canvas_width")
                    var canvasHeight = extras.getInt("draw_custom_canvas_height")
                    if (transparentBgMode) {
                        val bgPath = extras.getString("extra.bg.path")
                        var copy: Bitmap? = null
                        val bgOptions = BitmapFactory.Options()
                        var background: Bitmap?
                        bgOptions.inJustDecodeBounds = true
                        var openedBitmap = BitmapFactory.decodeFile(bgPath, bgOptions)
                        val bmpWidth = bgOptions.outWidth
                        val bmpHeight = bgOptions.outHeight
                        // Canvas size is checked only in this mode; the other modes take it from
                        // the bitmap or use it as given.
                        if (canvasWidth <= 0 || canvasHeight <= 0) {
                            throw IllegalArgumentException("Width and height must be > 0")
                        } else if (bmpWidth == canvasWidth && bmpHeight == canvasHeight) {
                            bgOptions.inJustDecodeBounds = false
                            bgOptions.inSampleSize = 1
                            bgOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
                            openedBitmap = BitmapFactory.decodeFile(bgPath, bgOptions)
                            copy = openedBitmap
                        } else {
                            val src = Rect()
                            val dst = Rect()
                            if (canvasWidth <= bmpWidth && canvasHeight <= bmpHeight) {
                                // Subsampling by the smaller whole ratio keeps the decode at least
                                // canvas size in both directions; for example, 4000x3000 onto
                                // 1000x1000 gives min(4, 3) = 3.
                                val sampleSize = min(bmpWidth / canvasWidth, bmpHeight / canvasHeight)
                                bgOptions.inJustDecodeBounds = false
                                bgOptions.inSampleSize = sampleSize
                                bgOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
                                background = BitmapFactory.decodeFile(bgPath, bgOptions)
                                    ?: Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888).also {
                                        it.eraseColor(Color.WHITE)
                                        ToastUtils.showMessage(Toast.LENGTH_LONG, activity, "Cannot load background")
                                    }
                            } else {
                                // When the canvas is larger in at least one direction, the image
                                // is decoded whole and stretched to the larger value of each
                                // dimension; for example, 800x600 onto a 1000x500 canvas becomes
                                // 1000x600 and covers it.
                                bgOptions.inJustDecodeBounds = false
                                bgOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
                                openedBitmap = BitmapFactory.decodeFile(bgPath, bgOptions)
                                if (openedBitmap == null) {
                                    background = Bitmap.createBitmap(
                                        maxOf(canvasWidth, bmpWidth),
                                        maxOf(canvasHeight, bmpHeight),
                                        Bitmap.Config.ARGB_8888,
                                    )
                                    background.eraseColor(Color.WHITE)

                                    ToastUtils.showMessage(Toast.LENGTH_LONG, activity, "Cannot load background")
                                } else {
                                    background = Bitmap.createScaledBitmap(
                                        openedBitmap,
                                        maxOf(canvasWidth, bmpWidth),
                                        maxOf(canvasHeight, bmpHeight),
                                        true,
                                    )
                                    // The unscaled decode is released once the scaled bitmap
                                    // exists.
                                    openedBitmap.recycle()
                                }
                            }
                            copy = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
                            // This crops the center; for a 1000x600 background and a 1000x500
                            // canvas, left is 0 and top is 50, so the source rect runs from 0,50
                            // to 1000,550.
                            val left = (background!!.width - canvasWidth) / 2
                            val top = (background.height - canvasHeight) / 2
                            val right = left + canvasWidth
                            val bottom = top + canvasHeight
                            src.set(left, top, right, bottom)
                            dst.set(0, 0, canvasWidth, canvasHeight)
                            val pf = Canvas(copy)
                            // Drawing the crop into a new bitmap of canvas size lets the larger
                            // background be recycled right after.
                            pf.drawBitmap(background, src, dst, null as Paint?)
                            background.recycle()
                        }
                        freeModeBitmap = copy
                        // Only the exact-match decode can leave copy null here, because the crop
                        // path always creates a bitmap.
                        if (freeModeBitmap == null) {
                            ToastUtils.showMessageRes(activity, 2132021137)
                            activity.finishActivity()
                        }
                    } else if (hasBgImage) {
                        // This is preset to null, so an exception in either load path leaves no
                        // bitmap and the blank-canvas branch below runs.
                        freeModeBitmap = null
                        try {
                            // A cached bitmap under bitmap.key is used first; otherwise the image
                            // is decoded from path, buffer data and degree.
                            freeModeBitmap = if (extras.containsKey("bitmap.key")) {
                                BitmapCache[extras.getInt("bitmap.key")] as Bitmap?
                            } else {
                                activity.decodeImage(
                                    extras.getString("path"),
                                    extras.getSerializable("bufferData") as HashMap<String, Any>?,
                                    extras.getInt("degree"),
                                )
                            }
                            if (freeModeBitmap == null) {
                                ToastUtils.showMessageRes(activity, 2132021137)
                                activity.finishActivity()
                            } else {
                                // With a loaded image, the canvas takes the image's dimensions.
                                canvasWidth = freeModeBitmap!!.width
                                canvasHeight = freeModeBitmap!!.height
                            }
                        } catch (e: Exception) {
                            ToStringHelper.logError(e, StringBuilder("Got unexpected exception: "), "DrawingActivityNew")
                        }
                    } else {
                        freeModeBitmap = null
                    }
                    if (freeModeBitmap != null) {
                        val w = freeModeBitmap!!.width
                        val h = freeModeBitmap!!.height
                        val view = activity.drawingView
                        // The view is set back to UNINITIALIZED and reset before each new
                        // background is applied.
                        view.state = DrawingViewNew.State.UNINITIALIZED
                        view.reset()
                        // A bitmap background is sized from the bitmap itself and passes -1 as the
                        // colour argument.
                        view.setBackground(freeModeBitmap, w, h, -1)
                    } else {
                        val view = activity.drawingView
                        view.state = DrawingViewNew.State.UNINITIALIZED
                        view.reset()
                        // Without a bitmap, the view gets a blank background of the extras' canvas
                        // size, filled with blank.color, which defaults to white.
                        view.setBackground(null, canvasWidth, canvasHeight, blankColor)
                    }
                    activity.drawingView.bucketFillOverlayController.listener = OverlayListener(activity)

                    // The current top of the tool state's stack is recorded as a layer item.
                    activity.layerItems.add(activity.toolState.stack.top)
                    // The shape overlay controller may be absent, in which case no listener is
                    // attached.
                    if (activity.drawingView.shapeOverlayController != null) {
                        activity.drawingView.shapeOverlayController?.listener = OverlayListener(activity)
                    }
                }
            }
        }
    }
}
