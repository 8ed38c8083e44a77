/*
 * Shows one AI-replace image in a Fresco drawee view that is the fragment's whole view, and keeps
 * its URL in a ViewModel scoped to this fragment. loadImage does nothing until that view exists,
 * and back is handed to the activity's back dispatcher.
 */
package com.renlenex.studio.editor.tool.aireplace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.view.SimpleDraweeView

/** The AI-replace tool: the picked image's URL, shown in its preview; back leaves the tool. */
class AIReplaceToolFragment : Fragment() {
    class AIReplaceViewModel : ViewModel() {
        val imageUrl = MutableLiveData<String?>()

        fun setImageUrl(url: String) {
            imageUrl.value = url
        }
    }

    /**
     * Null until the fragment is attached; each read asks the provider, which returns the same
     * instance for this fragment.
     */
    val viewModel: AIReplaceViewModel?
        get() = if (isAdded) ViewModelProvider(this)[AIReplaceViewModel::class.java] else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SimpleDraweeView(inflater.context)

    /** Shows [url] in the preview; [resetZoom] starts it unzoomed. */
    fun loadImage(url: String, resetZoom: Boolean) {
        val preview = view as? SimpleDraweeView ?: return
        if (resetZoom) {
            preview.scaleX = 1f
            preview.scaleY = 1f
        }
        preview.setImageURI(url)
    }

    fun onBackClick() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
