package garteto.redeye

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixmebex.studio.impl.common.drawers.AddEyeDrawerData
import com.ixmebex.studio.impl.common.drawers.DrawerType
import com.ixmebex.studio.impl.common.drawers.EyeData
import com.ixmebex.studio.impl.common.drawers.EyeDrawerData
import com.ixmebex.studio.impl.common.drawers.EyePairData
import com.ixmebex.studio.impl.common.entity.MatrixData
import garteto.drawer.OverlayDrawer
import garteto.eyetool.EyeToolListener

/** The red-eye tool's drawer data: the found eyes and the eye being added, shown with [matrixData]. */
class EyeDrawerHolder(var matrixData: MatrixData) {
    var eyeDrawerData: EyeDrawerData? = null
    var addEyeDrawerData: AddEyeDrawerData? = null

    /** The drawers shown over the image, by type. */
    val drawers = linkedMapOf<DrawerType, OverlayDrawer>()
    /**
     * Holds no value until removeDrawer first posts the map.
     */
    val drawersLiveData: LiveData<Map<DrawerType, OverlayDrawer>> = MutableLiveData()

    /** The drawer that the screen works with. */
    var selectedDrawer: DrawerType? = null

    /** The added eye is settled: [listener] leaves the add-eye mode. */
    fun commit(listener: EyeToolListener) = exitAddMode(listener)

    fun removeDrawer(type: DrawerType) {
        drawers.remove(type)
        (drawersLiveData as MutableLiveData).value = drawers
    }

    /** Leaves the add-eye mode: [listener] turns it off. */
    fun exitAddMode(listener: EyeToolListener) {
        listener.addModeOff()
    }

    companion object {
        /** A new pair for an image of [width] x [height]: one eye left of the centre, a twentieth of the width wide. */
        fun createEyePair(width: Int, height: Int): EyePairData {
            // For a 1200 x 900 image: centre (400, 450), radius 60.
            val eye = EyeData(width / 3f, height / 2f, width / 20f)
            // Both outer slots hold the same EyeData instance, with null between them.
            return EyePairData(eye, null, eye)
        }
    }
}

/** The red-eye tool's drawers, as its screen names them. */
typealias RedEyeDrawerController = EyeDrawerHolder
