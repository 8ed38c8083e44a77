/*
 * Prepares the overlay drawer once a matrix arrives: turns touch on, switches the view to drawer
 * mode, records the current scale as the fragment's initial scale, then installs a zoom condition
 * and a relight action on the view.
 */
package garteto.relight

import android.graphics.Matrix
import android.graphics.Rect
import com.ixmebex.studio.impl.common.DrawType
import com.ixmebex.studio.impl.common.entity.MatrixData
import com.ixmebex.studio.impl.relight.RelightFragment
import garteto.bindings.OverlayViews
import garteto.matrix.ToastHelper

class RelightOverlaySetup(
    private val overlay: OverlayViews,
    private val fragment: RelightFragment,
    private val rect: Rect,
    private val w: Int,
    private val h: Int
) : Function1<Any, Unit> {

    override fun invoke(arg: Any) {
        val matrix = arg as Matrix
        val view = overlay.overlayDrawer
        view.setDisableTouch(false)
        view.drawType = DrawType.DRAWERS
        view.invalidate()
        // A new MatrixData starts at scale 0 and is filled from the view's matrix before its scale
        // is read.
        val matrixData = MatrixData(0f)
        ToastHelper.fillMatrixData(view.transformationMatrix, matrixData)
        val scale = matrixData.scale
        fragment.initialScale = scale

        // The condition receives this same matrixData instance and refills it on each call,
        // comparing against the initial scale stored just above.
        val condition = RelightDeferredAction(matrixData, 0, view, fragment)
        val width = w
        val height = h
        val bounds = rect
        val action = RelightAction(fragment, bounds, width, height)

        view.condition = condition
        view.action = action
    }
}
