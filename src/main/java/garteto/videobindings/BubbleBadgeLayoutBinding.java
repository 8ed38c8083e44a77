/*
 * Holds direct references to the views of one layout so code can reach them without lookups. The
 * constructor only stores what it is given, and getRoot exposes the outer ConstraintLayout.
 */
package garteto.videobindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlenex.video.blooper.blooperViews.BubblesView;

import androidx.viewbinding.ViewBinding;

public final class BubbleBadgeLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final BubblesView bubblesView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView imageView3;

    public BubbleBadgeLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BubblesView bubblesView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull ImageView imageView3) {
        this.root = constraintLayout;
        this.bubblesView = bubblesView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.contentLayout = constraintLayout2;
        this.textView = textView;
        this.imageView3 = imageView3;
    }

    /**
     * Returns root, the first ConstraintLayout passed in, not the separate contentLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
