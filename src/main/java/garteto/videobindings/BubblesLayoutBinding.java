/*
 * Holds direct references to one layout's views: a BubblesView, a TextView and six ImageViews
 * under a ConstraintLayout root. The constructor only stores them, and getRoot hands back the
 * root.
 */
package garteto.videobindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlenex.video.blooper.blooperViews.BubblesView;

import androidx.viewbinding.ViewBinding;

public final class BubblesLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final BubblesView bubblesView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;

    /**
     * Parameter order differs from BubbleBadgeLayoutBinding: the first ImageView comes before the
     * BubblesView, and each of the six ImageViews is kept in the field at the same position.
     */
    public BubblesLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull BubblesView bubblesView, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6) {
        this.root = constraintLayout;
        this.imageView = imageView;
        this.bubblesView = bubblesView;
        this.textView = textView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
    }

    /**
     * Returns root typed as a plain View, so callers needing ConstraintLayout methods read the
     * root field instead.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
