package garteto.videothumbnail

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A video thumbnail row; it is marked selected while its video is the chosen one. */
class VideoThumbnailViewHolder(view: View) : RecyclerView.ViewHolder(view)
