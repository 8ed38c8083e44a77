/*
 * Gathers the views of a ConstraintLayout screen into final fields: a Lottie animation view, four
 * settings seek bars and their container, a RecyclerView, a drawer, an overlay drawer view and a
 * top navigation bar. The constructor sets each once, and getRoot hands the root to ViewBinding
 * callers. Its fields are those of LottieDrawerListBinding without the fifth seek bar and the
 * LinearLayout.
 */
package garteto.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixmebex.studio.impl.common.OverlayDrawerView;
import com.ixmebex.studio.impl.common.component.drawerBar.DrawerView;
import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.renlenex.studio.view.SettingsSeekBar;
import com.renlenex.studio.view.SettingsSeekBarContainer;

public final class RecyclerDrawerBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final DrawerView drawer;
    @NonNull
    public final OverlayDrawerView drawerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SettingsSeekBarContainer seekBarContainer;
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
     * Position decides which seek bar lands in which field. Argument two is seekBarFirst, the
     * animation view comes next, and arguments four to six become the second to fourth bars; the
     * LinearLayout argument after the overlay is not stored.
     */
    public RecyclerDrawerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SettingsSeekBar settingsSeekBar, @NonNull LottieAnimationView lottieAnimationView, @NonNull SettingsSeekBar settingsSeekBar2, @NonNull SettingsSeekBar settingsSeekBar3, @NonNull SettingsSeekBar settingsSeekBar4, @NonNull RecyclerView recyclerView, @NonNull DrawerView drawer, @NonNull OverlayDrawerView overlayDrawerView, @NonNull LinearLayout linearLayout, @NonNull SettingsSeekBarContainer settingsSeekBarContainer, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.seekBarFirst = settingsSeekBar;
        this.animationView = lottieAnimationView;
        this.seekBarSecond = settingsSeekBar2;
        this.seekBarThird = settingsSeekBar3;
        this.seekBarFourth = settingsSeekBar4;
        this.recyclerView = recyclerView;
        this.drawer = drawer;
        this.drawerView = overlayDrawerView;
        this.seekBarContainer = settingsSeekBarContainer;
        this.topNavigation = topNavigationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout root typed as View for the ViewBinding contract.
        return this.rootView;
    }
}
