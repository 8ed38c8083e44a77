/*
 * Two checks, left to implementers, that decide whether a view or an activity is eligible.
 */
package garteto.tracking;

import android.app.Activity;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface VisibilityChecker {

    boolean isViewEligible(@NotNull View view);

    boolean isActivityEligible(@NotNull Activity activity);

}
