/*
 * Sets up the audio editor's main tool list from an AudioSourceState. It wraps the state in
 * AudioSourceAdapterData and builds an AudioSourceAdapter from it. It then adds an
 * AudioSourceItemDecoration to the RecyclerView. Last, it launches AudioEditorMainToolInitBlock
 * through launchInFragment, giving it the fragment, the adapter and the list.
 */
package com.renlenex.studio.editor.video.music

import androidx.recyclerview.widget.RecyclerView

import garteto.audiosource.AudioSourceAdapter
import garteto.audiosource.AudioSourceAdapterData
import garteto.audiosource.AudioSourceItemDecoration
import garteto.audiosource.AudioSourceState
import garteto.coroutines.launchInFragment

internal class MainToolInitAction(
    private val recyclerView: RecyclerView,
    private val fragment: AudioEditorMainToolFragment
) : Function1<AudioSourceState, Unit> {
    override fun invoke(state: AudioSourceState) {
        val audioSourceAdapter = createDataSourceAdapter(state)
        // Each call to invoke adds one more decoration to the same RecyclerView.
        recyclerView.addItemDecoration(AudioSourceItemDecoration())

        // The adapter is built before the launch, so the block gets the instance made from this
        // state.
        fragment.launchInFragment {
            AudioEditorMainToolInitBlock(
                mainToolFragment = fragment,
                audioSourceAdapter = audioSourceAdapter,
                recyclerView = recyclerView
            )
        }
    }

    private fun createDataSourceAdapter(state: AudioSourceState): AudioSourceAdapter {
        val data = AudioSourceAdapterData(state)
        return AudioSourceAdapter(data)
    }
}
