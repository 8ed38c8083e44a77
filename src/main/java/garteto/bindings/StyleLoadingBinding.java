/*
 * Holds the views of a ConstraintLayout screen with a StyleLoadingView, an overlay drawer view and
 * a top navigation bar in final fields set once by the constructor; getRoot returns the root.
 */
package garteto.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmebex.studio.impl.common.OverlayDrawerView;
import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.ixmebex.studio.impl.hairstyles.presentor.loading.StyleLoadingView;

public final class StyleLoadingBinding implements ViewBinding {
    @NonNull
    public final OverlayDrawerView drawerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final StyleLoadingView styleLoading;
    @NonNull
    public final TopNavigationView topNavigation;

    /**
     * Two ConstraintLayout arguments arrive side by side. Only the first becomes rootView and is
     * what getRoot returns, so their order must not be swapped.
     */
    public StyleLoadingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull StyleLoadingView styleLoadingView, @NonNull OverlayDrawerView overlayDrawerView, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.styleLoading = styleLoadingView;
        this.drawerView = overlayDrawerView;
        this.topNavigation = topNavigationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
