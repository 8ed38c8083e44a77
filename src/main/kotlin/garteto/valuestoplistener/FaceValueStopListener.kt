package garteto.valuestoplistener

import com.ixmebex.studio.impl.facetransformation.presentation.FaceTransformationFragment

/** A shrunk listener of the face bar, told by its case (7: a slider is let go): the value becomes a history step. */
class FaceValueStopListener(private val fragment: FaceTransformationFragment, private val case: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The final value is applied before commitState, so the history step holds it.
        fragment.faceViewModel.onValueChanged(value)
        fragment.faceViewModel.commitState()
    }
}
