package garteto.progress

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that shows a progress indicator while its item loads. */
class ProgressViewHolder(itemView: View, val progressIndicator: View) : RecyclerView.ViewHolder(itemView)
