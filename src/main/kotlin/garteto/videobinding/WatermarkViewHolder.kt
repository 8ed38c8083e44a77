package garteto.videobinding

import com.facebook.drawee.view.SimpleDraweeView

/** The view of the video preview that shows the watermark. */
class WatermarkViewHolder(val videoWatermarkView: SimpleDraweeView)
