/*
 * Its one call hands the opening activity and the reporting parameters to whatever shows the
 * mini-app.
 */
package garteto.reporting

import android.app.Activity
import com.renlenex.imagereport.api.ReportingParams

/** Opens the report mini-app. */
interface ReportMiniAppNavigator {
    fun openReportMiniApp(activity: Activity, params: ReportingParams)
}
