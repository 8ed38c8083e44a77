// Stand-in for ironSource's logger (the ironSource SDK is not served under these names): it writes to Android's log.
package com.ironsource.mediationsdk.logger

import android.util.Log

enum class IronLog {
    INTERNAL;

    fun verbose(message: String = "") {
        Log.v("IronSource", message)
    }

    fun error(message: String) {
        Log.e("IronSource", message)
    }
}
