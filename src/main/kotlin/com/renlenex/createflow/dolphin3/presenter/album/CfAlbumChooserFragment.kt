/*
 * Keeps the pick in selectedResult and posts a fragment result under RESULT_KEY whose
 * RESULT_PICKED flag is true only for a non-null pick; the bundle holds no item, so the host reads
 * selectedResult.
 */
package com.renlenex.createflow.dolphin3.presenter.album

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import garteto.results.ResultItem

/** The create flow's album chooser: hands the picked result to its host and closes. */
class CfAlbumChooserFragment : Fragment() {
    var selectedResult: ResultItem? = null
        private set

    fun onResultSelected(result: ResultItem?) {
        selectedResult = result
        setFragmentResult(RESULT_KEY, bundleOf(RESULT_PICKED to (result != null)))
    }

    fun close() {
        // Allowing state loss lets the removal go through even after the host's state is saved,
        // where a plain commit would throw.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val RESULT_KEY = "cf_album_chooser_result"
        const val RESULT_PICKED = "picked"
    }
}
