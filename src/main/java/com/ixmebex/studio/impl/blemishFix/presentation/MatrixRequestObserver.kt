/*
 * On each event, fetches the view model's matrix live data and attaches a scale-bitmap observer,
 * passing null, for the fragment view's lifetime.
 */
package com.ixmebex.studio.impl.blemishFix.presentation

import androidx.lifecycle.Observer

class MatrixRequestObserver(
    private val fragment: BlemishFixManualFragment
) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        val viewModel = fragment.getBlemishViewModel()

        val matrixLiveData = viewModel.getMatrixLiveData()

        matrixLiveData.observe(
            fragment.viewLifecycleOwner,
            BlemishFixScaleBitmapObserver(fragment, null)
        )
    }
}
