/*
 * Plain JUnit test of SubscriptionPeriodHelper.resolvePeriodLabel, which maps an ISO 8601 store
 * period such as "P1M" to a label through the given map. It returns the label for a known period
 * with a matching key. It returns null for a known period whose key is missing, and an empty
 * string for an unknown or null period.
 */
package com.renlenex.subscription

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SubscriptionPeriodHelperTest {
    /**
     * The map holds only weekly, monthly and yearly keys, which is why "P3M" yields null.
     */
    private val labels = mapOf("weekly" to "week", "monthly" to "month", "yearly" to "year")

    @Test
    fun aStorePeriodGetsItsLabel() {
        assertEquals("month", SubscriptionPeriodHelper.resolvePeriodLabel("P1M", labels))
        assertEquals("year", SubscriptionPeriodHelper.resolvePeriodLabel("P1Y", labels))
        // a known period whose label the settings lack
        assertNull(SubscriptionPeriodHelper.resolvePeriodLabel("P3M", labels))
        // an unknown or missing period
        assertEquals("", SubscriptionPeriodHelper.resolvePeriodLabel("P12M", labels))
        assertEquals("", SubscriptionPeriodHelper.resolvePeriodLabel(null, labels))
    }
}
