/*
 * Given a bitmap, asks the fragment's blemish view model for its resized result and observes that
 * live data while the fragment's view exists.
 */
package com.ixmebex.studio.impl.blemishFix.presentation

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import garteto.callbacks.CountrySelectionCallback

// Resizes the auto result and hands the outcome back to the fragment
class BitmapResizeCallback(
    private val fragment: BlemishFixManualFragment
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {

        with(fragment) {

            val viewModel = getBlemishViewModel()

            val resultLiveData = viewModel.resizeAutoResult(bitmap)

            // Binding to viewLifecycleOwner ends observation when the view is destroyed; the
            // observer receives 2, the fragment and the input bitmap.
            resultLiveData.observe(
                fragment.viewLifecycleOwner,
                Observer(CountrySelectionCallback(2, fragment, bitmap))
            )
        }
    }
}
