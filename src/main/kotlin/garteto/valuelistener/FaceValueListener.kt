package garteto.valuelistener

import com.ixmebex.studio.impl.facetransformation.presentation.FaceTransformationFragment

/** A shrunk listener of the face bar, told by its case (2: a slider moves): the preview follows the value. */
class FaceValueListener(private val fragment: FaceTransformationFragment, private val case: Int) : (Int) -> Unit {
    /**
     * This only moves the value; unlike the stop listener, no history step is committed.
     */
    override fun invoke(value: Int) = fragment.faceViewModel.onValueChanged(value)
}
