/*
 * Binds tiers_layout: a close button, a title and subtitle, a divider, three column headers and a
 * list. All lookups happen once, in the private constructor, so inflate is the only way to get a
 * binding. The root is held as a ConstraintLayout and returned by getRoot.
 */
package garteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.renlenex.studio.R;

/** The views of layout tiers_layout. */
public final class TiersLayoutBinding implements ViewBinding {
    /**
     * Private so callers reach the root only through getRoot.
     */
    @NonNull private final ConstraintLayout root;
    @NonNull public final ImageView closeButton;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    @NonNull public final View divider;
    @NonNull public final TextView firstColumnText;
    @NonNull public final TextView secondColumnText;
    @NonNull public final TextView thirdColumnText;
    @NonNull public final RecyclerView recyclerView;

    /**
     * Runs every findViewById once; the three column texts head the columns of the rows that
     * recyclerView shows below them.
     */
    private TiersLayoutBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        closeButton = root.findViewById(R.id.closeButton);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        divider = root.findViewById(R.id.divider);
        firstColumnText = root.findViewById(R.id.firstColumnText);
        secondColumnText = root.findViewById(R.id.secondColumnText);
        thirdColumnText = root.findViewById(R.id.thirdColumnText);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Builds the view tree and its binding in one call.
     */
    @NonNull
    public static TiersLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so attaching stays under this method's control.
        View view = inflater.inflate(R.layout.tiers_layout, parent, false);
        // Adds the view only when asked; a caller passing true must also pass a parent.
        if (attachToParent) parent.addView(view);
        // tiers_layout's root must be a ConstraintLayout for this cast to pass.
        return new TiersLayoutBinding((ConstraintLayout) view);
    }
}
