/*
 * Holds the views of the rewarded-subscription dialog, all supplied by the caller through the
 * constructor, since this class has no inflate or bind method that looks them up itself. Every
 * field is final and annotated non-null, and getRoot returns the LinearLayout given as rootView.
 */
package garteto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/** The views of layout dialog_fragment_subscription_rewarded. */
public final class DialogFragmentSubscriptionRewardedBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final SimpleDraweeView icon;
    @NonNull public final FrameLayout iconParent;
    @NonNull public final TextView paErrorRetryHintText;
    /**
     * parent is a field separate from rootView; the constructor does not check whether the two are
     * the same view.
     */
    @NonNull public final LinearLayout parent;
    @NonNull public final LinearLayout textContainer;
    @NonNull public final TextView tvTitle;

    public DialogFragmentSubscriptionRewardedBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView icon,
            @NonNull FrameLayout iconParent, @NonNull TextView paErrorRetryHintText, @NonNull LinearLayout parent,
            @NonNull LinearLayout textContainer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconParent = iconParent;
        this.paErrorRetryHintText = paErrorRetryHintText;
        this.parent = parent;
        this.textContainer = textContainer;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
