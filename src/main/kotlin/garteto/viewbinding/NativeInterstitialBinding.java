/*
 * Holds the root of the inflated native_interstitial layout and two of its views, the app name
 * text and the details button, each looked up once when the binding is built.
 */
package garteto.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.renlenex.studio.R;

/** The views of layout native_interstitial. */
public final class NativeInterstitialBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView tvAppName;
    @NonNull public final Button btnMoreDetails;

    private NativeInterstitialBinding(@NonNull View root) {
        this.root = root;
        tvAppName = root.findViewById(R.id.tvAppName);
        btnMoreDetails = root.findViewById(R.id.btnMoreDetails);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static NativeInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a
        // container, and the root tag's layout params are not resolved against a parent.
        return new NativeInterstitialBinding(inflater.inflate(R.layout.native_interstitial, null, false));
    }
}
