package garteto.searchtabs

/** The search screen's tabs, each from its config. */
class SearchTabsAdapter(val tabConfigs: List<TabConfig>) {
    /**
     * title and tab can both be null, so readers need a fallback.
     */
    class Tab(val title: String?)

    class TabConfig(val tab: Tab?)
}
