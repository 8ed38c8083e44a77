package garteto.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renlenex.studio.R
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.transformable.DynamicBoredAdsConfig
import com.renlenex.subscription.widgets.ui.VideoPreviewView

/** The views of the bored-ads offer: the video preview, the poster in its place, the trial text. */
class SubscriptionBoredFragmentBinding(
    private val rootView: View,
    val videoPreview: VideoPreviewView,
    val posterMedia: MediaView,
    val trialTv: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    /** The config's poster where it shows an image, else its looping video; and its trial text. */
    fun bindContent(config: DynamicBoredAdsConfig) {
        // showImage is compared with the text "true"; any other value, null included, picks the
        // video.
        val media = if (config.showImage == "true") posterMedia.also { config.posterUrl?.let { url -> it.setMediaViewData(MediaViewData("image", url)) } }
        else videoPreview.media.also { config.videoUrl?.let { url -> it.setMediaViewData(MediaViewData("video", url)) } }
        // A null URL leaves the media's current data in place, yet it still loops and plays.
        media.setLooping(true)
        media.play()
        // Set every call, so a null trialText clears the text.
        trialTv.text = config.trialText
    }

    companion object {
        fun bind(view: View) = SubscriptionBoredFragmentBinding(
            view, view.findViewById(R.id.videoPreview), view.findViewById(R.id.posterMedia), view.findViewById(R.id.trialTv),
        )
    }
}
