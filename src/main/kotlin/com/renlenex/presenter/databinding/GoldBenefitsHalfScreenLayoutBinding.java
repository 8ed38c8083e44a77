/*
 * Holds the views of the gold benefits half-screen layout. bind casts the given view to
 * ConstraintLayout, and the private constructor looks up the logo, close button, title, subtitle,
 * description, list and action button by id once, keeping each in a final field. getRoot returns
 * that same root view.
 */
package com.renlenex.presenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.renlenex.studio.R;

/** The views of layout gold_benefits_half_screen_layout. */
public final class GoldBenefitsHalfScreenLayoutBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;
    @NonNull public final ImageView logoImg;
    @NonNull public final ImageView halfScreenCloseBtn;
    @NonNull public final TextView pageTitle;
    @NonNull public final TextView pageSubtitle;
    @NonNull public final TextView pageDescription;
    @NonNull public final RecyclerView recycler;
    @NonNull public final TextView actionButton;

    private GoldBenefitsHalfScreenLayoutBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        logoImg = root.findViewById(R.id.logoImg);
        halfScreenCloseBtn = root.findViewById(R.id.halfScreenCloseBtn);
        pageTitle = root.findViewById(R.id.pageTitle);
        pageSubtitle = root.findViewById(R.id.pageSubtitle);
        pageDescription = root.findViewById(R.id.pageDescription);
        recycler = root.findViewById(R.id.recycler);
        actionButton = root.findViewById(R.id.actionButton);
    }

    /**
     * Part of the ViewBinding contract, so generic code can reach the layout's root without
     * knowing this class.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GoldBenefitsHalfScreenLayoutBinding bind(@NonNull View view) {
        // Throws ClassCastException when the view is not a ConstraintLayout; the ids are only
        // looked up afterwards, inside the constructor.
        return new GoldBenefitsHalfScreenLayoutBinding((ConstraintLayout) view);
    }
}
