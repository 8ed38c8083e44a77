/*
 * Wraps a ConstraintLayout root with an inner ConstraintLayout, a divider view and a top
 * navigation bar, each in a final field, and getRoot returns the root.
 */
package garteto.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView;

public final class TopNavBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TopNavigationView topNavigation;

    /**
     * Both ConstraintLayout arguments share a type: the first is the root and the second becomes
     * container. Swapping them would compile but change what getRoot returns.
     */
    public TopNavBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull View view, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.divider = view;
        this.topNavigation = topNavigationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
