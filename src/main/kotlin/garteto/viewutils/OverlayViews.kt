package garteto.viewutils

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.ViewStub
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixmebex.studio.impl.common.OverlayDrawerView
import garteto.session.SessionConfig

/** What a tool's image surface shows, and where on the image the user tapped. */
class OverlayState {
    val image: LiveData<Bitmap> = MutableLiveData()
    var onTap: (PointF) -> Unit = {}

    fun show(bitmap: Bitmap) {
        (image as MutableLiveData).value = bitmap
    }
}

object OverlayViews {
    /** The id of the renderer session that draws on [surface] for [config]'s tool. */
    fun createSessionParams(surface: ViewStub, config: SessionConfig): String = "${config.tool.toolName}_${surface.id}"

    /** [view] shows [state]'s image while [owner] lives, and hands its taps to [state]. */
    fun observeOverlayState(view: OverlayDrawerView, owner: LifecycleOwner, state: OverlayState) {
        // The view redraws on each new image; observation stops when owner is destroyed.
        state.image.observe(owner) { view.drawerImage = it; view.invalidate() }
        // The lambda reads state.onTap at each tap, so a later replaced onTap still receives taps.
        view.onTap = { state.onTap(it) }
    }

    fun refresh(view: OverlayDrawerView) = view.invalidate()
}
