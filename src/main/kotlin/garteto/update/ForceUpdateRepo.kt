/*
 * Reads the force-update settings and the reminder count, and resets the reminders.
 */
package garteto.update

import com.renlenex.update.ForceUpdateSettings

interface ForceUpdateRepo {
    fun resetReminders()
    suspend fun getNumberOfReminders(): Int
    suspend fun getForceUpdateSettings(): ForceUpdateSettings
}
