package garteto.analytics

import com.ixmebex.studio.impl.analytics.AnalyticsBaseParams
import garteto.events.ImageDimensions
import garteto.events.ToolUsageEvent

/** A tool event with the editor session it belongs to and the size of the image. */
class ToolEventData(val baseParams: AnalyticsBaseParams, val event: ToolUsageEvent, val imageDimensions: ImageDimensions)
