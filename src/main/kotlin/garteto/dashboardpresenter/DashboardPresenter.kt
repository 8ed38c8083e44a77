package garteto.dashboardpresenter

/** Loads a user's profile stats into [fragment]; [LoadCallback] takes the answer. */
class DashboardPresenter(val fragment: ProfileStatsFragment) {
    class LoadCallback(val presenter: DashboardPresenter)
}
