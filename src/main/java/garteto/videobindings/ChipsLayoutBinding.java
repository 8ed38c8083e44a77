/*
 * Holds direct references to one layout's views, including a Material ChipGroup, two TextViews and
 * three ImageViews. The constructor stores them unchecked, and getRoot returns the outer layout.
 */
package garteto.videobindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class ChipsLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Two ConstraintLayouts are taken: the first becomes root and the last becomes contentLayout.
     * Swapping them at a call site would make getRoot return the inner content layout.
     */
    public ChipsLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ChipGroup chipGroup, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.chipGroup = chipGroup;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView2 = textView2;
        this.contentLayout = constraintLayout2;
    }

    /**
     * Returns root as a View, always the first constructor argument.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
