/*
 * Declares the preference reads and writes for subscription screens. Callers pass the key, except
 * for the grace timestamp read, which takes none.
 */
package garteto.subscription

/** Reads and writes the subscription screens' preferences. */
interface SubscriptionPreferencesUseCase {
    suspend fun incrementInteger(key: String)
    suspend fun setBoolean(key: String, value: Boolean)
    suspend fun setGraceShownTimestamp(key: String)
    suspend fun getGraceShownTimestamp(): Any
    suspend fun getBoolean(key: String): Any
    suspend fun clearInteger(key: String): Any
}
