/*
 * Holds the rewarded call-to-action views, an icon and a label, under a ConstraintLayout root; the
 * caller finds and passes all three, since the class has no inflate or bind method.
 */
package garteto.databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/** The views of layout layout_subscription_rewarded_cta. */
public final class LayoutSubscriptionRewardedCtaBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final SimpleDraweeView icon;
    @NonNull public final TextView tvCtaLabel;

    public LayoutSubscriptionRewardedCtaBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView icon,
            @NonNull TextView tvCtaLabel) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvCtaLabel = tvCtaLabel;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // getRoot narrows ViewBinding's View return type to ConstraintLayout, so callers need no
        // cast.
        return rootView;
    }
}
