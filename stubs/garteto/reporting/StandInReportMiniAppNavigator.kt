// Stand-in for the report mini-app (a separate app that the main app opens), which is not rebuilt here:
// it only says that the mini-app is not available.
package garteto.reporting

import android.app.Activity
import android.widget.Toast
import com.renlenex.imagereport.api.ReportingParams
import com.renlenex.studio.R

class StandInReportMiniAppNavigator : ReportMiniAppNavigator {
    override fun openReportMiniApp(activity: Activity, params: ReportingParams) {
        Toast.makeText(activity, R.string.report_mini_app_unavailable, Toast.LENGTH_SHORT).show()
    }
}
