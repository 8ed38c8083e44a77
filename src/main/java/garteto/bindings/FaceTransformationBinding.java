/*
 * Collects the views of a ConstraintLayout screen into final fields: a
 * FaceTransformationBottomNavigationBar, a LinearLayoutCompat, a ViewStub, an overlay drawer view
 * and a top navigation bar. The constructor assigns each once, and getRoot returns the root.
 */
package garteto.bindings;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmebex.studio.impl.common.OverlayDrawerView;
import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.ixmebex.studio.impl.facetransformation.presentation.bottomNavigationBar.FaceTransformationBottomNavigationBar;

public final class FaceTransformationBinding implements ViewBinding {
    @NonNull
    public final FaceTransformationBottomNavigationBar bottomNavigation;
    @NonNull
    public final OverlayDrawerView drawerView;
    @NonNull
    public final LinearLayoutCompat linearLayout;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TopNavigationView topNavigation;
    /**
     * A ViewStub is a placeholder that replaces itself with its layout on the first inflate and
     * then leaves the hierarchy. This reference keeps pointing at the stub, so it is only useful
     * for that first inflate or for checking whether it has happened.
     */
    @NonNull
    public final ViewStub viewStub;

    public FaceTransformationBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FaceTransformationBottomNavigationBar faceTransformationBottomNavigationBar, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull ViewStub viewStub, @NonNull OverlayDrawerView overlayDrawerView, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.bottomNavigation = faceTransformationBottomNavigationBar;
        this.linearLayout = linearLayoutCompat;
        this.viewStub = viewStub;
        this.drawerView = overlayDrawerView;
        this.topNavigation = topNavigationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
