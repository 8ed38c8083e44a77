/*
 * Holds typed references to the credit-reward dialog's views, looked up once when the binding is
 * built. inflate creates the layout without a parent and wraps it, and getRoot returns the root
 * ConstraintLayout, which the caller uses as the dialog's content.
 */
package com.renlenex.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.renlenex.studio.R;
import com.renlenex.subscription.ads.views.BannerView;
import com.renlenex.subscription.ads.views.LottieMediaView;

/** The views of layout dialog_credit_reward. */
public final class DialogCreditRewardBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FrameLayout btnDismiss;
    @NonNull public final ImageView closeBtn;
    @NonNull public final LinearLayout rlAd;
    /**
     * BannerView and LottieMediaView are the app's own classes, so the layout must declare views
     * of these types under these ids or the assignment casts fail.
     */
    @NonNull public final BannerView banner;
    @NonNull public final TextView headerTxtView;
    @NonNull public final TextView descriptionTxtView;
    @NonNull public final TextView tvCredits;
    @NonNull public final LinearLayout btnContainer;
    @NonNull public final LottieMediaView lottieView;
    @NonNull public final FrameLayout layoutLoading;
    @NonNull public final View viewLoader;

    /**
     * Only inflate builds a binding, so every instance wraps a freshly inflated layout.
     */
    private DialogCreditRewardBinding(@NonNull View root) {
        // The layout's root must be a ConstraintLayout, or this cast throws.
        rootLayout = (ConstraintLayout) root;
        // findViewById returns null for an id the layout lacks, so the NonNull marks hold only
        // while the layout defines every id.
        btnDismiss = root.findViewById(R.id.btnDismiss);
        closeBtn = root.findViewById(R.id.closeBtn);
        rlAd = root.findViewById(R.id.rlAd);
        banner = root.findViewById(R.id.banner);
        headerTxtView = root.findViewById(R.id.headerTxtView);
        descriptionTxtView = root.findViewById(R.id.descriptionTxtView);
        tvCredits = root.findViewById(R.id.tvCredits);
        btnContainer = root.findViewById(R.id.btnContainer);
        lottieView = root.findViewById(R.id.lottieView);
        layoutLoading = root.findViewById(R.id.layoutLoading);
        viewLoader = root.findViewById(R.id.viewLoader);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogCreditRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, nothing is attached here, and the caller places
        // the returned root.
        return new DialogCreditRewardBinding(inflater.inflate(R.layout.dialog_credit_reward, null, false));
    }
}
