// Stand-in for AndroidX's view-binding interface (androidx.databinding:viewbinding), which no registry
// here serves: a generated or hand-written binding hands out the root view of its layout.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
