/*
 * Handles two hair color fragment events chosen by index. Case 0 takes a new bitmap, switches the
 * drawer view to drawing mode, redraws it and forwards the bitmap to the fragment's bitmap
 * listener. Any other index finishes the shared session, pops the fragment off the back stack and
 * reports the hair color tool as closed.
 */
package garteto.callbacks5

import android.graphics.Bitmap
import com.ixmebex.studio.impl.common.DrawType
import com.ixmebex.studio.impl.hairColor.presentor.HairColorFragment
import com.ixmebex.studio.settings.entity.BeautifyTools

class HairColorCallback(private val fragment: HairColorFragment, private val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val bitmap = value as Bitmap
                val binding = fragment.binding
                if (binding != null) {
                    val drawerView = binding.drawerView
                    if (drawerView != null) {
                        drawerView.drawType = DrawType.DRAWERS
                    }
                }
                val binding2 = fragment.binding
                val drawerView2 = binding2?.drawerView
                if (drawerView2 != null) {
                    drawerView2.invalidate()
                }
                fragment.bitmapListener.onBitmap.invoke(bitmap)
            }
            else -> {
                val sharedModel = fragment.sharedViewModel()
                if (sharedModel != null) {
                    val session = sharedModel.session
                    if (session != null) {
                        session.finish()
                    }
                }
                fragment.parentFragmentManager.popBackStack()
                // The shared model is looked up again after the pop, and the close report is
                // skipped when it is null.
                val sharedModel2 = fragment.sharedViewModel()
                if (sharedModel2 != null) {
                    sharedModel2.onToolClosed(BeautifyTools.HAIR_COLOR)
                }
            }
        }
    }
}
