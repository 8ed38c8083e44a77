package garteto.reporting

import com.renlenex.imagereport.api.ReportingType
import com.renlenex.studio.apiv3.model.Settings

/** Which reports go through the report mini-app. */
class ReportingConfig(private val hashtagEnabled: Boolean) {
    fun isHashtagEnabled(): Boolean = hashtagEnabled
}

/** Reads the reporting config from the app's settings. */
class ReportingConfigProvider {
    /**
     * Only the hashtag type is checked; the setting is read on each call, not cached.
     */
    suspend fun getConfig(): ReportingConfig = ReportingConfig(Settings.isReportMiniAppEnabled(ReportingType.HASHTAG.value))
}
