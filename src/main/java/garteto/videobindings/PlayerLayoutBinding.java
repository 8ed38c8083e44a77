/*
 * Holds direct references to a player view and a content layout under a ConstraintLayout root,
 * which getRoot returns.
 */
package garteto.videobindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlenex.video.blooper.blooperViews.BEPlayerView;

import androidx.viewbinding.ViewBinding;

public final class PlayerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final BEPlayerView playerView;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The first ConstraintLayout becomes root and the second becomes contentLayout.
     */
    public PlayerLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BEPlayerView bEPlayerView, @NonNull ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.playerView = bEPlayerView;
        this.contentLayout = constraintLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
