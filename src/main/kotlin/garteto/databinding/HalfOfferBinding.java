/*
 * Inflates layout half_offer and finds its progress bar by id in the private constructor, so
 * inflate is the only way to get an instance.
 */
package garteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.renlenex.studio.R;

/** The views of layout half_offer. */
public final class HalfOfferBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final androidx.core.widget.ContentLoadingProgressBar progressView;

    private HalfOfferBinding(@NonNull View root) {
        this.root = root;
        progressView = root.findViewById(R.id.progressView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static HalfOfferBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is returned unattached and without parent layout params.
        return new HalfOfferBinding(inflater.inflate(R.layout.half_offer, null, false));
    }
}
