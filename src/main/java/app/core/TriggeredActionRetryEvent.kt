/*
 * Carries an originalTriggerEvent and a failedTriggeredAction together as one immutable value with
 * value-based equality.
 */
package app.core

data class TriggeredActionRetryEvent(
    val originalTriggerEvent: x2,
    val failedTriggeredAction: c3,
)
