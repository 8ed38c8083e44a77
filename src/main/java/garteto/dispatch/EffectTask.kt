/*
 * Runs one of three effect jobs on a worker thread, chosen by kind, with its inputs held in five
 * untyped fields that run() casts per branch. Kind 0 feeds a source image into an RXEffect graph,
 * executes it with an optional cancellation hook, then copies either the result or the source into
 * a destination buffer. Kind 1 lazily builds and caches a thumbnail image on shared
 * ThumbnailState, then attaches a thumbnail effect to an EffectItem. Other kinds fill the named
 * inputs of an FXBuilder and hand the built effect back through a Ref holder.
 */
package garteto.dispatch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.facebook.internal.l
import com.google.android.gms.tasks.CancellationToken
import com.renlenex.create.selection.factory.EffectLoader
import com.renlenex.create.selection.factory.InPaintingEffectLoader
import com.renlenex.picore.effects.FXBuilder
import com.renlenex.picore.effects.FXEffect
import com.renlenex.picore.effects.FXInputDescriptor
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import com.renlenex.picore.nativeunits.NativeTaskIDProvider
import com.renlenex.picore.runtime.RType
import com.renlenex.picore.x.RXGPUSession
import com.renlenex.picore.x.RXNode
import com.renlenex.pieffects.effect.RXEffect
import garteto.cancel.CancelListener
import garteto.chain.ChainCacheHelper
import garteto.effectmodel.EffectItem
import garteto.thumbnails.ThumbnailState
import garteto.values.ImageValue
import java.io.Serializable
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class EffectTask : Runnable {
    // Selects which job run() performs: 0 applies an effect, 1 builds a thumbnail effect, anything else builds an in-painting effect.
    val kind: Int
    /**
     * What each of these fields holds depends on kind, and run() casts them unchecked, so a wrong
     * value only fails with an exception when the task runs, not when it is constructed.
     */
    val owner: Any?
    val input: Any?
    val option: Any?
    val payload: Any?
    val target: Any?

    override fun run() {
        when (kind) {
            0 -> {
                val effect = owner as RXEffect
                // Every parameter in the effect's map is bound again before execution, so the
                // session runs with the values the map holds at this moment.
                for (name in effect.parameters.keys) {
                    effect.bindParameter(effect.getParameter(name))
                }
                // A missing "source" or "destination" node yields null, and casting that to RXNode
                // throws.
                val source = effect.nodes["source"] as RXNode
                val type = RType.Undefined
                val sourceValue = source.getValue("value", type)
                val sourceImage = input as ImageBufferARGB8888
                sourceValue.setImage(sourceImage.asImage())
                val destination = effect.nodes["destination"] as RXNode
                val cancelListener = CancelListener(0)
                // The token's callback gets only a weak reference to the listener, so a token that
                // outlives this run does not keep the listener alive; a null token skips
                // registration.
                val reference = WeakReference(cancelListener)
                val cancellationToken = option as CancellationToken?
                cancellationToken?.onCanceledRequested(l(reference, 24))
                val status = effect.session.execute(destination, cancelListener)
                (payload as NativeTaskIDProvider).finish()
                val destinationImage = target as ImageBufferARGB8888
                // A non-zero status falls back to copying the unprocessed source
                if (status != 0) {
                    sourceImage.copyTo(destinationImage)
                } else {
                    (destination.getValue("value", type) as ImageValue).getImage().copyTo(destinationImage)
                }
            }
            1 -> {
                val state = owner as ThumbnailState
                // The thumbnail image is built once and stored on the shared state, so the bitmap
                // in input is only read by the first task that finds the cache empty.
                if (state.thumbnailImage == null) {
                    val bitmap = input as Bitmap
                    state.thumbnailImage = ChainCacheHelper.imageValue(ImageBufferARGB8888(bitmap), null, null, 14)
                }
                val thumbnailImage = state.thumbnailImage
                // If the cached image is still null, no thumbnail effect is set on the item.
                if (thumbnailImage != null) {
                    val session: RXGPUSession = state.sessionForThumbs
                    val effect: FXEffect = (option as FXBuilder).createThumbEffect(session, thumbnailImage, payload as ArrayList<*>)
                    (target as EffectItem).setEffect(effect)
                }
            }
            else -> {
                val builder = owner as FXBuilder
                val fxInputDescriptors = builder.getInputs().iterator()
                // The caller's map is filled in place, so entries added here stay visible to the
                // caller.
                val unpackedInputs = input as LinkedHashMap<FXInputDescriptor, Any?>
                val effectLoader: EffectLoader = target as InPaintingEffectLoader
                while (fxInputDescriptors.hasNext()) {
                    val descriptor = fxInputDescriptors.next() as FXInputDescriptor
                    // Only descriptors named "input_image" and "texture" get values; any other
                    // input keeps whatever the map already held.
                    if (descriptor.getName() == "input_image") {
                        unpackedInputs[descriptor] = effectLoader.getInputImage()
                    } else if (descriptor.getName() == "texture") {
                        val sourceBitmap = effectLoader.getSourceBitmap()
                        val newImage = option as Bitmap
                        // Scale factor mapping the source's longer side onto the same side of the new image
                        val newSide: Float
                        val sourceSide: Int
                        if (sourceBitmap.width > sourceBitmap.height) {
                            newSide = newImage.width.toFloat()
                            sourceSide = sourceBitmap.width
                        } else {
                            newSide = newImage.height.toFloat()
                            sourceSide = sourceBitmap.height
                        }
                        // Example: a 4000x3000 source with a 1000-wide new image gives ratio 0.25
                        // and a 1000x750 bitmap; a square or portrait source uses heights instead.
                        val ratio = newSide / sourceSide
                        val scaledBitmap = Bitmap.createBitmap(
                            (sourceBitmap.width * ratio).toInt(),
                            (sourceBitmap.height * ratio).toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(scaledBitmap)
                        val paint = Paint(2)
                        canvas.save()
                        // The new image is drawn unscaled at the top-left corner, and any part
                        // outside the bitmap's bounds is clipped.
                        canvas.drawBitmap(newImage, 0.0f, 0.0f, paint)
                        canvas.restore()
                        unpackedInputs[descriptor] = ChainCacheHelper.imageValue(ImageBufferARGB8888(scaledBitmap), null, null, 14)
                    }
                }
                // The effect goes out through the ObjectRef, so the caller reads it only after
                // run() has finished.
                val effect: FXEffect = builder.makeEffect(effectLoader.getEffectDescriptor(), unpackedInputs, null, null)
                (payload as Ref.ObjectRef<FXEffect?>).element = effect
            }
        }
    }

    /**
     * Generic form used for every kind; payload is typed Serializable here, while run() casts it
     * per branch.
     */
    constructor(owner: Any?, input: Any?, target: Any?, option: Any?, payload: Serializable?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.input = input
        this.target = target
        this.option = option
        this.payload = payload
    }

    /**
     * Builds a kind 0 task, storing the token as option, the task ID provider as payload and the
     * destination as target.
     */
    constructor(
        effect: RXEffect,
        sourceImage: ImageBufferARGB8888,
        cancellationToken: CancellationToken?,
        taskIdProvider: NativeTaskIDProvider,
        destinationImage: ImageBufferARGB8888
    ) {
        this.kind = 0
        this.owner = effect
        this.input = sourceImage
        this.option = cancellationToken
        this.payload = taskIdProvider
        this.target = destinationImage
    }
}
