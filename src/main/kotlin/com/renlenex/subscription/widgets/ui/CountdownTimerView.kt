/*
 * Shows a countdown to an end time on the elapsedRealtime clock. startCountdown fixes the end time
 * and runs the tick at once. The tick redraws the text and posts itself again every second until
 * no time is left. Detaching from the window cancels the pending tick.
 */
package com.renlenex.subscription.widgets.ui

import android.content.Context
import android.os.SystemClock
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Counts down the time left, as days and hh:mm:ss, once a second until it reaches zero. */
class CountdownTimerView(context: Context) : AppCompatTextView(context) {
    private var endsAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            // elapsedRealtime keeps counting while the device sleeps and does not change with the
            // wall clock. Clamping at zero shows 00:00:00 once the end has passed.
            val left = (endsAt - SystemClock.elapsedRealtime()).coerceAtLeast(0)
            text = format(left)
            // Stops posting once the time reaches zero, so the final text stays.
            if (left > 0) postDelayed(this, 1000)
        }
    }

    fun startCountdown(remainingMillis: Long) {
        // Cancels any pending tick, so a restart does not run two loops at once.
        removeCallbacks(tick)
        endsAt = SystemClock.elapsedRealtime() + remainingMillis
        tick.run()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Hours, minutes and seconds wrap within the day. For example, 90061000 ms gives "1d
         * 01:01:01", while 3661000 ms gives "01:01:01" with no day prefix.
         */
        fun format(millis: Long): String {
            val days = TimeUnit.MILLISECONDS.toDays(millis)
            val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
            val time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
            return if (days > 0) "${days}d $time" else time
        }
    }
}
