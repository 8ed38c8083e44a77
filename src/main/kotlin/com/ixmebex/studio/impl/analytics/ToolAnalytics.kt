/*
 * Turns one beautify tool apply into a single analytics event and sends it through the shared
 * AnalyticUtils instance. Both public methods pass their extra pairs to track. track adds base
 * fields taken from ToolEventData: editor session, origin, source, duration, connection,
 * modification score, tool info and image size.
 */
package com.ixmebex.studio.impl.analytics

import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.analytics.ToolEventData
import garteto.events.AnalyticsEvent
import garteto.events.EventParams2
import garteto.events.ToolParams

/** Tracks the apply of a beautify tool, with its session, usage, auto mode and settings. */
class ToolAnalytics {
    /**
     * The tool params are sent as their string form, not as a structure.
     */
    fun trackApply(data: ToolEventData, params: EventParams2, toolParams: ToolParams, tool: BeautifyTools) = track(
        data, tool, "is_auto_applied" to params.isAutoApplied, "auto_mode_position" to params.autoModePosition,
        "is_auto_mode_used" to params.isAutoModeUsed, "is_segment_detected" to params.isSegmentDetected, "tool_params" to toolParams.params.toString(),
    )

    /** The apply of a brush tool, with its brush settings. */
    fun trackToolApply(data: ToolEventData, toolParams: garteto.x4.ToolParams, tool: BeautifyTools) =
        track(data, tool, "brush_settings" to toolParams.brushSettings.toString(), "applied_settings" to toolParams.appliedSettings.toString())

    private fun track(data: ToolEventData, tool: BeautifyTools, vararg params: Pair<String, Any?>) {
        // Duration, connection state, modification score and tool info all come from this event
        // object.
        val event = data.event
        // The event name follows the tool, e.g. a toolName of "auto" gives "tool_auto_apply". The
        // caller's pairs are added after the base map, so a pair with a base key replaces that
        // value.
        AnalyticUtils.getInstance().track(
            AnalyticsEvent(
                "tool_${tool.toolName}_apply",
                mapOf(
                    "editor_sid" to data.baseParams.editorSid, "origin" to data.baseParams.origin, "source" to data.baseParams.source,
                    "duration" to event.durationMillis, "is_connected" to event.isConnected, "modification_score" to event.modificationScore,
                    "tool_info" to event.toolInfo, "width" to data.imageDimensions.width, "height" to data.imageDimensions.height,
                ) + params
            )
        )
    }
}
