// Stand-in for the Facebook SDK's state (Facebook sign-in is a sign-in service, not rebuilt here): r_2 says
// whether Facebook sign-in is on, and it stays off; l is where its request codes start.
package com.facebook

import java.util.concurrent.atomic.AtomicBoolean

object c {
    @JvmField val r_2 = AtomicBoolean(false)

    /** The first of the 100 request codes that the sign-in's results come back under. */
    const val l = 0xface
}
