/*
 * Holds direct references to one layout's views under a LinearLayoutCompat root: two plain Views
 * and four TextViews. The constructor only stores them.
 */
package garteto.videobindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class DividerLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final View view;
    @NonNull
    public final View view2;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;

    /**
     * The two plain Views and four TextViews are kept in argument order, without null checks.
     */
    public DividerLayoutBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull View view, @NonNull View view2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.root = linearLayoutCompat;
        this.view = view;
        this.view2 = view2;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    /**
     * Returns the LinearLayoutCompat root typed as a View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
