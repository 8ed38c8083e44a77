package com.renlenex.studio.editor.beautify.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** The body tool's views: the canvas that it draws the image on. */
class BodyEnhancementBinding(val drawView: View)

/** The body tool, redrawn as its edits change. */
class BodyEnhancementFragment : Fragment() {
    private var binding: BodyEnhancementBinding? = null

    /**
     * Throws IllegalStateException before onCreateView and after onDestroyView.
     */
    fun requireBinding(): BodyEnhancementBinding = checkNotNull(binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).also { binding = BodyEnhancementBinding(it) }

    override fun onDestroyView() {
        // Cleared so the fragment holds no reference to a destroyed view.
        binding = null
        super.onDestroyView()
    }
}
