package com.renlenex.effect.common.component

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.internal.s
import com.renlenex.effect.common.lifecycle.FragmentLifecyclePlugin

/** An effect screen's preview: keeps the shown image placed by its transform as the preview's size changes. */
open class EffectComponent(
    fragment: Fragment,
    private val previewContainer: PreviewContainer,
    private val transformHandler: TransformHandler,
) : FragmentLifecyclePlugin(fragment) {
    var imageModel: ImageModel? = null
    var transformMatrix: Matrix? = null

    fun getPreviewContainer() = previewContainer

    fun getTransformHandler() = transformHandler

    /** Updates the preview to the image's place, now or once laid out. */
    fun updateTransform() = s(this, 2).run()

    fun interface PreviewContainer {
        fun getView(): View?
    }

    interface ImageModel {
        fun getImageSize(): Size?
        fun getBitmap(): Bitmap?
    }

    fun interface TransformHandler {
        fun update(viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int, matrix: Matrix?)
    }

    /** Updates once [view] is laid out, then stops listening. */
    class LayoutListener(private val view: View, private val component: EffectComponent) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // A layout pass can come before the view is laid out; keep listening until it is.
            if (!view.isLaidOut) return
            // Removed before updating, so a layout caused by the update doesn't call back into
            // this listener.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            component.updateTransform()
        }
    }

    /** Keeps [listener] on [view] while the view's lifecycle is up. */
    class LayoutLifecycleObserver(private val view: View, private val listener: ViewTreeObserver.OnGlobalLayoutListener) :
        DefaultLifecycleObserver {
        /**
         * Added on create and removed on destroy, so the listener doesn't outlive the view's
         * lifecycle.
         */
        override fun onCreate(owner: LifecycleOwner) = view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        override fun onDestroy(owner: LifecycleOwner) = view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
