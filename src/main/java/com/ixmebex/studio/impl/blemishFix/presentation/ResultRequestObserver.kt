/*
 * On each event, requests the blemish result for the shared original bitmap and sends emitted
 * bitmaps to a BlemishFixBitmapObserver while the fragment's view exists.
 */
package com.ixmebex.studio.impl.blemishFix.presentation

import android.graphics.Bitmap
import androidx.lifecycle.Observer

class ResultRequestObserver(
    private val fragment: BlemishFixManualFragment
) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        with(fragment) {

            // Without a shared view model nothing is requested or observed.
            val sharedModel = sharedViewModel() ?: return
            val originalBitmap = sharedModel.originalBitmap

            val viewModel = getBlemishViewModel()

            val resultLiveData = viewModel.getResultLiveData(originalBitmap)

            resultLiveData.observe(
                fragment.viewLifecycleOwner,
                Observer<Bitmap>(BlemishFixBitmapObserver(fragment)::invoke)
            )
        }
    }
}
