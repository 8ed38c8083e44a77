/*
 * Keeps the views of a ConstraintLayout screen in final fields: a Lottie animation view, three
 * settings seek bars, a drawer, a settings container and a top navigation bar. Unlike most
 * bindings here, it has no overlay drawer view. The constructor assigns each view once, and
 * getRoot returns the root.
 */
package garteto.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixmebex.studio.impl.common.component.drawerBar.DrawerView;
import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.renlenex.effect.settings.SettingsContainer;
import com.renlenex.studio.view.SettingsSeekBar;

public final class SettingsContainerDrawerBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final DrawerView drawer;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SettingsContainer settingsContainer;
    @NonNull
    public final SettingsSeekBar seekBarFirst;
    @NonNull
    public final SettingsSeekBar seekBarSecond;
    @NonNull
    public final SettingsSeekBar seekBarThird;
    @NonNull
    public final TopNavigationView topNavigation;

    /**
     * The three seek bars share a type and are told apart only by position, with arguments three
     * to five becoming the first, second and third bars. The argument named drawerView fills the
     * drawer field, not an overlay.
     */
    public SettingsContainerDrawerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull SettingsSeekBar settingsSeekBar, @NonNull SettingsSeekBar settingsSeekBar2, @NonNull SettingsSeekBar settingsSeekBar3, @NonNull DrawerView drawerView, @NonNull SettingsContainer settingsContainer, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.animationView = lottieAnimationView;
        this.seekBarFirst = settingsSeekBar;
        this.seekBarSecond = settingsSeekBar2;
        this.seekBarThird = settingsSeekBar3;
        this.drawer = drawerView;
        this.settingsContainer = settingsContainer;
        this.topNavigation = topNavigationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
