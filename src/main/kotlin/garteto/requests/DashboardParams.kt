package garteto.requests

import com.renlenex.profile.service.ProfileStateApiService

/** What the stats dashboard loads: the API, the user and the header's text appearance. */
class DashboardParams {
    @JvmField var profileStateApi: ProfileStateApiService? = null
    /**
     * Stays -1 until a caller sets the user.
     */
    @JvmField var userId: Long = -1L
    @JvmField var textAppearance: Int = 0
}
