/*
 * Gives final-field access to a ConstraintLayout screen with two settings seek bars, a drawer, an
 * overlay drawer view and a top navigation bar. The constructor stores each view once, and getRoot
 * returns the root for ViewBinding callers.
 */
package garteto.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmebex.studio.impl.common.OverlayDrawerView;
import com.ixmebex.studio.impl.common.component.drawerBar.DrawerView;
import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.renlenex.studio.view.SettingsSeekBar;

public final class DrawerTopBarBinding implements ViewBinding {
    @NonNull
    public final DrawerView drawer;
    @NonNull
    public final OverlayDrawerView drawerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SettingsSeekBar seekBar;
    @NonNull
    public final SettingsSeekBar seekBarSecond;
    @NonNull
    public final TopNavigationView topNavigation;

    /**
     * The drawer argument splits the two seek bars: the second argument becomes seekBar and the
     * fourth becomes seekBarSecond. Because both share one type, a swap would compile silently.
     */
    public DrawerTopBarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SettingsSeekBar settingsSeekBar, @NonNull DrawerView drawer, @NonNull SettingsSeekBar settingsSeekBar2, @NonNull OverlayDrawerView overlayDrawerView, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.seekBar = settingsSeekBar;
        this.drawer = drawer;
        this.seekBarSecond = settingsSeekBar2;
        this.drawerView = overlayDrawerView;
        this.topNavigation = topNavigationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
