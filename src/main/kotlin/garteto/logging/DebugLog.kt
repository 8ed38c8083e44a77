package garteto.logging

import android.util.Log

object DebugLog {
    fun log(message: String, error: Throwable?) {
        Log.d("DebugLog", message, error)
    }
}
