package com.socialin.android.photo.effectsnew.fragment

import android.view.View
import androidx.fragment.app.Fragment

/** The effects tool. */
class EffectFragment : Fragment() {
    private var binding: Binding? = null

    fun getBinding(): Binding = binding!!

    /** The tool's views. */
    class Binding(val previewView: View)
}
