/*
 * Bundles the views of a ConstraintLayout screen with four settings seek bars, a drawer, an
 * overlay drawer view and a top navigation bar, so code can reach each one through a final field.
 * Every field is set once in the constructor and never changes, and getRoot returns the root for
 * ViewBinding users.
 */
package garteto.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmebex.studio.impl.common.OverlayDrawerView;
import com.ixmebex.studio.impl.common.component.drawerBar.DrawerView;
import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.renlenex.studio.view.SettingsSeekBar;

public final class DrawerLinearBinding implements ViewBinding {
    @NonNull
    public final DrawerView drawer;
    @NonNull
    public final OverlayDrawerView drawerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SettingsSeekBar seekBarFirst;
    @NonNull
    public final SettingsSeekBar seekBarFourth;
    @NonNull
    public final SettingsSeekBar seekBarSecond;
    @NonNull
    public final SettingsSeekBar seekBarThird;
    @NonNull
    public final TopNavigationView topNavigation;

    /**
     * Arguments are matched by position, and the four seek bars share one type, so order matters:
     * the first three come right after the root and the fourth only after the drawer. A swap among
     * them still compiles but binds the wrong bar to a field.
     */
    public DrawerLinearBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SettingsSeekBar settingsSeekBar, @NonNull SettingsSeekBar settingsSeekBar2, @NonNull SettingsSeekBar settingsSeekBar3, @NonNull DrawerView drawer, @NonNull SettingsSeekBar settingsSeekBar4, @NonNull OverlayDrawerView overlayDrawerView, @NonNull LinearLayout linearLayout, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.seekBarFirst = settingsSeekBar;
        this.seekBarSecond = settingsSeekBar2;
        this.seekBarThird = settingsSeekBar3;
        this.drawer = drawer;
        this.seekBarFourth = settingsSeekBar4;
        this.drawerView = overlayDrawerView;
        this.topNavigation = topNavigationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
