package com.renlenex.studio.reusableviews.mediaView

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renlenex.imageloader.loadImage
import com.renlenex.studio.apiv3.model.MediaViewData

/** Shows a banner's media: a video (played, looped or not, muted or not, telling when it ends), else an image. */
class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val videoView = VideoView(context)
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var data: MediaViewData? = null
    private var looping = false
    private var muted = false
    private var onVideoEnd: (() -> Unit)? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoView.setOnPreparedListener {
            it.isLooping = looping
            if (muted) it.setVolume(0f, 0f)
        }
        videoView.setOnCompletionListener { if (!looping) onVideoEnd?.invoke() }
        videoView.setOnErrorListener { _, _, _ -> true }
    }

    /** A view shown until the video plays; the owner hides it. */
    var placeholderView: View? = null

    val isVideo: Boolean get() = data?.type.equals(VIDEO, ignoreCase = true)

    fun setMediaViewData(data: MediaViewData) {
        this.data = data
        videoView.visibility = if (isVideo) VISIBLE else GONE
        imageView.visibility = if (isVideo) GONE else VISIBLE
    }

    fun setLooping(loop: Boolean) {
        looping = loop
    }

    /** A muted video plays with no sound. */
    fun setMuted(mute: Boolean) {
        muted = mute
    }

    fun setOnVideoEndListener(listener: () -> Unit) {
        onVideoEnd = listener
    }

    /** Plays the video from its start, or shows the image. */
    fun play() {
        val url = data?.url ?: return
        if (isVideo) {
            videoView.setVideoURI(Uri.parse(url))
            videoView.start()
        } else {
            imageView.loadImage(url)
        }
    }

    /** The video plays: it comes to the front of the image. */
    fun onPlaybackStarted() = videoView.bringToFront()

    /** [play], as the warm-up pages call it. */
    fun loadMedia() = play()

    fun load() = play()

    fun showMedia() = play()

    fun bindLifecycleOwner(owner: LifecycleOwner) = bindLifecycle(owner)

    /** The video stops with [owner]. */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = videoView.stopPlayback()
        })
    }

    private companion object {
        const val VIDEO = "video"
    }
}
