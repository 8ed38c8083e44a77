package com.renlenex.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** The share screens' state: the editor history that is shared and where its GIF is made. */
class ShareViewModel : ViewModel() {
    /**
     * Both paths stay empty until a share screen sets them.
     */
    var historyPath = ""
    var gifPath = ""
    /** The path of the GIF once it is made. */
    val generatedGif = MutableLiveData<String>()
    /**
     * The export analytics object is made on first use only.
     */
    val exportAnalyticsLazy = lazy { garteto.shareanalytics.ExportAnalytics() }
    /** The tag picked last, which goes out once. */
    val selectTagEvent = lazy { garteto.livedata.EventLiveData() }

    fun trackEvent(event: AnalyticsEvent) = AnalyticUtils.getInstance().track(event)
}
