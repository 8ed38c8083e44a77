package garteto.events

import com.ixmebex.studio.impl.analytics.MenuItemAction
import com.ixmebex.studio.settings.entity.BeautifyTools

/** A tap on [action] in [tool]'s top bar. */
class MenuActionEvent(action: MenuItemAction, tool: BeautifyTools) :
    AnalyticsEvent("edit_beautify_menu_action", mapOf("action" to action.name.lowercase(), "tool" to tool.toolName))
