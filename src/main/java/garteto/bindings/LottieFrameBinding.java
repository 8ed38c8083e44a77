/*
 * Holds the views of a FrameLayout screen with a Lottie animation view, a settings seek bar, its
 * container and an overlay drawer view, each in a final field set once by the constructor. getRoot
 * returns the FrameLayout root for ViewBinding users.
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

public final class LottieFrameBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final OverlayDrawerView drawerView;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final SettingsSeekBar seekBar;
    @NonNull
    public final SettingsSeekBarContainer seekBarContainer;

    /**
     * The root here is a FrameLayout rather than a ConstraintLayout, so callers that cast the
     * result of getRoot must use that type.
     */
    public LottieFrameBinding(@NonNull FrameLayout frameLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull SettingsSeekBar settingsSeekBar, @NonNull OverlayDrawerView overlayDrawerView, @NonNull SettingsSeekBarContainer settingsSeekBarContainer) {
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
