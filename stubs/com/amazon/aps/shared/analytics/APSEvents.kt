// Stand-in for the Amazon APS SDK's analytics event kinds (an ad network, not rebuilt here).
package com.amazon.aps.shared.analytics

enum class APSEventSeverity { FATAL, ERROR }

enum class APSEventType { EXCEPTION, LOG }
