/*
 * Keeps the views of a FrameLayout screen with a Lottie animation view, a settings seek bar, its
 * container and an overlay drawer view in final fields. It has the same fields, argument order and
 * root type as LottieFrameBinding, and getRoot returns the FrameLayout.
 */
package garteto.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixmebex.studio.impl.common.OverlayDrawerView;
import com.renlenex.studio.view.SettingsSeekBar;
import com.renlenex.studio.view.SettingsSeekBarContainer;

public final class LottieSeekBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final SettingsSeekBar seekBar;
    @NonNull
    public final OverlayDrawerView drawerView;
    @NonNull
    public final SettingsSeekBarContainer seekBarContainer;

    /**
     * Each argument is stored unchanged in the field of the same role, in the order root,
     * animation, seek bar, overlay, container.
     */
    public LottieSeekBarBinding(@NonNull FrameLayout frameLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull SettingsSeekBar settingsSeekBar, @NonNull OverlayDrawerView overlayDrawerView, @NonNull SettingsSeekBarContainer settingsSeekBarContainer) {
        this.rootView = frameLayout;
        this.animationView = lottieAnimationView;
        this.seekBar = settingsSeekBar;
        this.drawerView = overlayDrawerView;
        this.seekBarContainer = settingsSeekBarContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
