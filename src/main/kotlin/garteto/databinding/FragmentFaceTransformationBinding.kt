/*
 * Builds a FaceTransformationBinding from the face screen's root and exposes its parts under other
 * names, through getters that read the wrapped binding on each access.
 */
package garteto.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renlenex.studio.R
import garteto.bindings.FaceTransformationBinding

/** The face transformation screen's views, by the names that its fragment uses, over the tool's [FaceTransformationBinding]. */
class FragmentFaceTransformationBinding(val faceBinding: FaceTransformationBinding) {
    val topNavigationBar get() = faceBinding.topNavigation
    val bottomNavigationBar get() = faceBinding.bottomNavigation
    /**
     * bottomNavigation and bottomNavigationBar return the same view.
     */
    val bottomNavigation get() = faceBinding.bottomNavigation
    val bottomPanel get() = faceBinding.linearLayout
    val imageViewContainer get() = faceBinding.viewStub
    val overlayDrawerView get() = faceBinding.drawerView

    companion object {
        /**
         * The root must be a ConstraintLayout or the cast throws; the six arguments are passed
         * positionally, so their order must match FaceTransformationBinding's constructor.
         */
        fun bind(root: View) = FragmentFaceTransformationBinding(
            FaceTransformationBinding(
                root as ConstraintLayout, root.findViewById(R.id.face_bottom_navigation), root.findViewById(R.id.face_bottom_panel),
                root.findViewById(R.id.face_image_container), root.findViewById(R.id.face_overlay_drawer), root.findViewById(R.id.face_top_navigation),
            ),
        )
    }
}
