package garteto.Xi

import android.os.Build
import garteto.bj.SdkHeader
import garteto.events.SessionHeader

/** Gives the header that a batch recorded under a session header is sent with. */
internal class HeaderRepository(private val deviceId: () -> String) {
    /**
     * deviceId is called anew for every header that is made.
     */
    fun getHeader(header: SessionHeader): SdkHeader = SdkHeader(header, deviceId(), "android", Build.VERSION.SDK_INT)
}
