// Stand-in for the Facebook SDK's state (Facebook sign-in is a sign-in service, not rebuilt here): r_2 says
// whether Facebook sign-in is on, and it stays off.
package com.facebook

import java.util.concurrent.atomic.AtomicBoolean

object c {
    @JvmField val r_2 = AtomicBoolean(false)
}
