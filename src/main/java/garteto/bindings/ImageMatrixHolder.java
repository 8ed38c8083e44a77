package garteto.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmebex.studio.impl.common.OverlayDrawerView;
import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.renlenex.editor.ui.nux.NuxApplyCancelToolbar;
import com.renlenex.studio.R;

/**
 * ViewBinding over a ConstraintLayout root exposing the overlay drawer, the apply/cancel bar and the top navigation.
 */
public final class ImageMatrixHolder implements ViewBinding {
    @NonNull
    public final OverlayDrawerView overlayView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TopNavigationView topNavigationBar;
    @NonNull
    public final NuxApplyCancelToolbar toolbarNuxApplyCancel;

    /**
     * The root comes first. The remaining arguments have distinct types, so a misordered call
     * fails to compile.
     */
    public ImageMatrixHolder(@NonNull ConstraintLayout constraintLayout, @NonNull OverlayDrawerView overlayDrawerView, @NonNull NuxApplyCancelToolbar nuxApplyCancelToolbar, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.overlayView = overlayDrawerView;
        this.toolbarNuxApplyCancel = nuxApplyCancelToolbar;
        this.topNavigationBar = topNavigationView;
    }

    /** The binding of a red-eye layout whose root is [rootView]. */
    @NonNull
    public static ImageMatrixHolder bind(@NonNull View rootView) {
        return new ImageMatrixHolder((ConstraintLayout) rootView, rootView.findViewById(R.id.red_eye_overlay),
                rootView.findViewById(R.id.red_eye_toolbar), rootView.findViewById(R.id.red_eye_top_navigation));
    }

    /** The canvas that the image is drawn on. */
    public OverlayDrawerView getCanvasView() {
        return this.overlayView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
