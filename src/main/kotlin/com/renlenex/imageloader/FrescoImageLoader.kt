package com.renlenex.imageloader

import android.content.Context
import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import android.net.Uri
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.Postprocessor
import com.renlenex.imageloader.request.ImageRequest as LoadRequest

/** Loads remote images into Fresco's views. */
object ImageLoader : ImageLoaderImpl {
    /** Fresco's views need it set up before they are made. */
    fun initialize(context: Context) {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context.applicationContext)
    }

    fun loadImage(view: ImageView, url: String?) = view.loadImage(url)

    /** Shows the image at [url] in [simpleDraweeView], through [postprocessor] when given. */
    fun load(simpleDraweeView: SimpleDraweeView, url: String?, postprocessor: Postprocessor? = null) {
        if (url.isNullOrEmpty()) return
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setPostprocessor(postprocessor).build()
        simpleDraweeView.controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
            .setOldController(simpleDraweeView.controller).build()
    }

    /** Told whether an image was shown ([loaded]) or failed. */
    fun interface LoadCallback {
        fun onResult(loaded: Boolean)
    }

    /** Shows the image at [url] in [view] and tells [callback]; every [cacheMode] loads the same way here. */
    fun load(view: ImageView, url: String?, callback: LoadCallback?, cacheMode: Int) {
        if (url.isNullOrEmpty()) return callback?.onResult(false) ?: Unit
        coil.Coil.imageLoader(view.context).enqueue(
            coil.request.ImageRequest.Builder(view.context).data(url).target(view)
                .listener(onError = { _, _ -> callback?.onResult(false) }, onSuccess = { _, _ -> callback?.onResult(true) }).build()
        )
    }

    /** Shows the image at [uri] in [view]; [done] hears the end of the load: null when it shows, else the failure. */
    fun load(view: SimpleDraweeView, uri: Uri, done: (Throwable?) -> Unit) {
        view.controller = Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(view.controller)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) = done(null)
                override fun onFailure(id: String?, throwable: Throwable) = done(throwable)
            }).build()
    }

    fun load(view: SimpleDraweeView, url: String, done: (Throwable?) -> Unit) = load(view, Uri.parse(url), done)

    /** Shows the request's image (a URL or a Uri) in its target view, and tells the request's listeners how it went. */
    override fun load(request: LoadRequest) {
        val data = request.data ?: return
        val target = request.target ?: return
        load(target, data as? Uri ?: Uri.parse(data.toString())) { error -> if (error == null) request.onLoaded?.invoke() else request.onFailed?.invoke(error) }
    }
}
