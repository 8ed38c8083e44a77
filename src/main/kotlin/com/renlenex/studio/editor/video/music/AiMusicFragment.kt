package com.renlenex.studio.editor.video.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

/** The AI music tool: a trigger starts making the music, shown by its progress. */
class AiMusicFragment : Fragment() {
    /**
     * Set in onCreateView. Before then it is null, so handleTrigger shows nothing.
     */
    var progress: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context).apply { visibility = View.GONE }.also { progress = it }

    fun handleTrigger() {
        progress?.visibility = View.VISIBLE
    }
}
