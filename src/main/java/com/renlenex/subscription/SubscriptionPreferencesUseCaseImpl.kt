/*
 * Implements the subscription preference use case by delegating every read and write to the
 * injected repo, passing a default value on each read.
 */
package com.renlenex.subscription

import garteto.subscription.SubscriptionPreferencesRepo
import garteto.subscription.SubscriptionPreferencesUseCase

class SubscriptionPreferencesUseCaseImpl(@JvmField val repo: SubscriptionPreferencesRepo) :
    SubscriptionPreferencesUseCase {
    override suspend fun incrementInteger(key: String) {
        // A missing value counts as 0
        val value = (repo.getValue(0, key) as Number).toInt().inc()
        repo.putValue(value, key)
    }

    override suspend fun setBoolean(key: String, value: Boolean) {
        repo.putValue(value, key)
    }

    /**
     * The argument is stored as the value under the fixed grace key, which getGraceShownTimestamp
     * reads back with "0" as its default.
     */
    override suspend fun setGraceShownTimestamp(key: String) {
        repo.putValue(key, "grace.is.shown_timestamp")
    }

    override suspend fun getGraceShownTimestamp(): Any =
        repo.getValue("0", "grace.is.shown_timestamp")

    override suspend fun getBoolean(key: String): Any = repo.getValue(false, key)

    override suspend fun clearInteger(key: String): Any = repo.getValue(-1, key)
}
