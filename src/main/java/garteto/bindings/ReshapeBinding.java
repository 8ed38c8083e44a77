/*
 * Holds the views of a ConstraintLayout screen with a ReshapeBottomNavigationBar, a
 * LinearLayoutCompat, an overlay drawer view and a top navigation bar, each in a final field
 * assigned once. It mirrors FaceTransformationBinding without the ViewStub, and getRoot returns
 * the root.
 */
package garteto.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmebex.studio.impl.common.OverlayDrawerView;
import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.ixmebex.studio.impl.reshape.bottomNavigationBar.ReshapeBottomNavigationBar;

public final class ReshapeBinding implements ViewBinding {
    @NonNull
    public final ReshapeBottomNavigationBar bottomNavigation;
    @NonNull
    public final OverlayDrawerView drawerView;
    @NonNull
    public final LinearLayoutCompat linearLayout;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TopNavigationView topNavigation;

    /**
     * Arguments are stored in the order received: root first, then bottom bar, layout, overlay and
     * top navigation. All have distinct types, so a mix-up would not compile.
     */
    public ReshapeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ReshapeBottomNavigationBar reshapeBottomNavigationBar, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull OverlayDrawerView overlayDrawerView, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.bottomNavigation = reshapeBottomNavigationBar;
        this.linearLayout = linearLayoutCompat;
        this.drawerView = overlayDrawerView;
        this.topNavigation = topNavigationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
