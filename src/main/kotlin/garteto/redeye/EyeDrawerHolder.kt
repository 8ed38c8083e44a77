package garteto.redeye

import com.ixmebex.studio.impl.common.drawers.AddEyeDrawerData
import com.ixmebex.studio.impl.common.drawers.EyeDrawerData
import com.ixmebex.studio.impl.common.entity.MatrixData
import garteto.eyetool.EyeToolListener

/** The red-eye tool's drawer data: the found eyes and the eye being added, shown with [matrixData]. */
class EyeDrawerHolder(var matrixData: MatrixData) {
    var eyeDrawerData: EyeDrawerData? = null
    var addEyeDrawerData: AddEyeDrawerData? = null

    /** Leaves the add-eye mode: [listener] turns it off. */
    fun exitAddMode(listener: EyeToolListener) {
        listener.addModeOff()
    }
}
