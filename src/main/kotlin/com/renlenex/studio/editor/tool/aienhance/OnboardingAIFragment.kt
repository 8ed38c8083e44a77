package com.renlenex.studio.editor.tool.aienhance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView

/** The AI-enhance onboarding: a preview image shown at its own aspect ratio. */
class OnboardingAIFragment : Fragment() {
    class Binding(val previewImage: SimpleDraweeView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SimpleDraweeView(inflater.context)

    /**
     * requireView throws IllegalStateException before onCreateView and after the view is
     * destroyed; the view is the SimpleDraweeView made above.
     */
    fun binding() = Binding(requireView() as SimpleDraweeView)
}
