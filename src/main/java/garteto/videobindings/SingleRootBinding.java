/*
 * Wraps a layout that has no views to reach beyond its ConstraintLayout root.
 */
package garteto.videobindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public SingleRootBinding(@NonNull ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    /**
     * Returns the only stored view, the root passed in.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
