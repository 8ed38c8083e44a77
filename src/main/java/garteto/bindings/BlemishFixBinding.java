/*
 * Keeps direct references to the views of one screen built on a ConstraintLayout root: a settings
 * seek bar, its container and an overlay drawer view, so callers reach them without searching the
 * hierarchy. The constructor only stores the views it is handed, and getRoot exposes the root to
 * anything that works with ViewBinding.
 */
package garteto.bindings;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmebex.studio.impl.common.OverlayDrawerView;
import com.renlenex.studio.view.SettingsSeekBar;
import com.renlenex.studio.view.SettingsSeekBarContainer;

public final class BlemishFixBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SettingsSeekBar seekBar;
    @NonNull
    public final OverlayDrawerView drawerView;
    @NonNull
    public final SettingsSeekBarContainer seekBarContainer;

    public BlemishFixBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SettingsSeekBar settingsSeekBar, @NonNull ViewStub viewStub, @NonNull OverlayDrawerView overlayDrawerView, @NonNull SettingsSeekBarContainer settingsSeekBarContainer) {
        this.rootView = constraintLayout;
        this.seekBar = settingsSeekBar;
        this.drawerView = overlayDrawerView;
        this.seekBarContainer = settingsSeekBarContainer;
    }

    /**
     * Returns the same instance as the public drawerView field, so reading either one reaches the
     * same overlay.
     */
    @NonNull
    public OverlayDrawerView getOverlayDrawerView() {
        return this.drawerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
