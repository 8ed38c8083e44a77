/*
 * Shows sticker images in a horizontal RecyclerView strip. The adapter lives as long as the
 * fragment and is attached in onCreateView; its stickers list holds one URI string per item, in
 * display order.
 */
package com.renlenex.studio.editor.tool.drawing

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The drawing tool's sticker strip: ResultDispatcher 4 hands it the sticker files. */
class DrawingToolFragment : Fragment() {
    val stickersAdapter = StickersAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = stickersAdapter
        }

    /** One image a sticker file. */
    class StickersAdapter : RecyclerView.Adapter<StickersAdapter.Holder>() {
        /**
         * Replacing or changing this list does not refresh the strip by itself; the adapter has to
         * be notified.
         */
        var stickers = ArrayList<String>()

        override fun getItemCount() = stickers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context))

        /**
         * The item's string is parsed as a URI on every bind and set on the reused ImageView,
         * replacing the image it showed before.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) = holder.image.setImageURI(Uri.parse(stickers[position]))

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
    }
}
