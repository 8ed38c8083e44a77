package garteto.exportstate

import com.renlenex.nux.impl.presenter.analytics.AnalyticsContext

/** What the export-success dialog shows, and its analytics. */
data class ExportSuccessUiState(val analyticsContext: AnalyticsContext = AnalyticsContext())
