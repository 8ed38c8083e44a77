/*
 * Shows image URIs in a horizontal RecyclerView built in code, with a ProgressBar stacked over it
 * in a FrameLayout. ImagesAdapter keeps its rows in an AsyncListDiffer, so a new list is diffed
 * off the main thread and the rows change once the diff is done. Each row is a SimpleDraweeView
 * that Fresco fills from its URI. The binding exists only between onCreateView and onDestroyView.
 */
package com.renlenex.editor.aiavatar.imagespreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView

/** The generated avatars' carousel: the images one beside another, with a loading mark while more come. */
class CarouselImagesPreviewFragment : Fragment() {
    class Binding(val root: FrameLayout, val imagesList: RecyclerView, val loadingView: View)

    class ImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Made on first use, which the first getItemCount triggers.
         */
        val listDiffer = lazy {
            AsyncListDiffer(this, object : DiffUtil.ItemCallback<String>() {
                // URIs are compared by plain string equality for identity and contents alike, so a
                // URI found in both lists is kept as the same row and not rebound.
                override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
                override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            })
        }

        override fun getItemCount() = listDiffer.value.currentList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(SimpleDraweeView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as SimpleDraweeView).setImageURI(listDiffer.value.currentList[position])
        }
    }

    val imagesAdapter = ImagesAdapter()
    private var binding: Binding? = null

    /**
     * Throws IllegalStateException when called before onCreateView or after onDestroyView.
     */
    fun requireBinding(): Binding = checkNotNull(binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = imagesAdapter
        }
        val root = FrameLayout(context).apply {
            addView(list)
            addView(ProgressBar(context))
        }
        // The ProgressBar is child 1 because it was added after the list; adding views in another
        // order would bind the wrong view as loadingView.
        binding = Binding(root, list, root.getChildAt(1))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
