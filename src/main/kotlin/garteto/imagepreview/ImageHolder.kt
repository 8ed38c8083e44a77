package garteto.imagepreview

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A preview cell: its [image] and the [errorIcon] shown until the image loads. */
class ImageHolder(itemView: View, val image: ImageView, val errorIcon: View) : RecyclerView.ViewHolder(itemView)
