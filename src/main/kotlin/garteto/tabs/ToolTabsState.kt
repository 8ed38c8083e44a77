package garteto.tabs

import com.ixmebex.studio.settings.entity.BeautifyTools

/** The tab chosen in one tool. */
data class TabState(val selectedTab: Int)

/** The tabs chosen in each tool. */
data class ToolTabsState(val tabStates: Map<BeautifyTools, TabState>)
