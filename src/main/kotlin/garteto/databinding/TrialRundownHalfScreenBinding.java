/*
 * Keeps the half-screen trial rundown's close button, title and path view beside the root. bind
 * finds them in an existing view, and getRoot exposes that view through ViewBinding.
 */
package garteto.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.renlenex.studio.R;
import com.renlenex.subscription.newgold.TrialRundownPathView;

/** The views of layout layout_half_trial_rundown_screen. */
public final class TrialRundownHalfScreenBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final View closeButton;
    @NonNull public final TextView titleTxtView;
    @NonNull public final TrialRundownPathView pathView;

    /**
     * Private, so bind is the only entry point and the views always come from the lookups there.
     */
    private TrialRundownHalfScreenBinding(@NonNull View root, @NonNull View closeButton, @NonNull TextView titleTxtView,
            @NonNull TrialRundownPathView pathView) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleTxtView = titleTxtView;
        this.pathView = pathView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static TrialRundownHalfScreenBinding bind(@NonNull View view) {
        // The close button is looked up as a plain View, so any clickable view type may stand
        // under that id.
        return new TrialRundownHalfScreenBinding(view, view.findViewById(R.id.closeButton),
                view.findViewById(R.id.titleTxtView), view.findViewById(R.id.pathView));
    }
}
