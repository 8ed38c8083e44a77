package garteto.adapters

import androidx.recyclerview.widget.RecyclerView

/** A list's adapter whose rows are told of changes to a range of its items. */
abstract class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
