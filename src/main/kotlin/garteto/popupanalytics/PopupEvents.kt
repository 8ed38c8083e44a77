package garteto.popupanalytics

import garteto.events.AnalyticsEvent

/** The events of the app's pop-ups. */
object PopupEvents {
    /** A tap on the pop-up [popupName]'s button, shown from [source]. */
    class ButtonClick(source: String?, popupName: String?) :
        AnalyticsEvent("popup_button_click", mapOf("source" to source, "popup" to popupName))
}
