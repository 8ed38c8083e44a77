package garteto.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmebex.studio.impl.common.OverlayDrawerView;
import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.renlenex.editor.ui.nux.NuxApplyCancelToolbar;

/**
 * ViewBinding over a ConstraintLayout root exposing the overlay drawer and the top navigation.
 */
public final class ImageMatrixHolder implements ViewBinding {
    @NonNull
    public final OverlayDrawerView drawerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TopNavigationView topNavigation;

    /**
     * The root comes first. The remaining arguments have distinct types, so a misordered call
     * fails to compile.
     */
    public ImageMatrixHolder(@NonNull ConstraintLayout constraintLayout, @NonNull OverlayDrawerView overlayDrawerView, @NonNull NuxApplyCancelToolbar nuxApplyCancelToolbar, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.drawerView = overlayDrawerView;
        this.topNavigation = topNavigationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
