/*
 * A VisibilityChecker that accepts every view and every activity without inspecting them.
 */
package garteto.tracking

import android.app.Activity
import android.view.View

internal class AlwaysTrackPredicate : VisibilityChecker {
    override fun isViewEligible(target: View) = true
    override fun isActivityEligible(activity: Activity) = true
}
