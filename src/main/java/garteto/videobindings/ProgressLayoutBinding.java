/*
 * Holds direct references to one layout's progress view with label, a TextView and a plain View,
 * all under a ConstraintLayout root that getRoot returns.
 */
package garteto.videobindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlenex.studio.reusableviews.lottie.RenlenexProgressWithLabelLottie;

import androidx.viewbinding.ViewBinding;

public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View view;
    @NonNull
    public final RenlenexProgressWithLabelLottie progressView;

    /**
     * Arguments are stored as given; nothing here starts or configures the progress view.
     */
    public ProgressLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull View view, @NonNull RenlenexProgressWithLabelLottie renlenexProgressWithLabelLottie) {
        this.root = constraintLayout;
        this.textView = textView;
        this.view = view;
        this.progressView = renlenexProgressWithLabelLottie;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
