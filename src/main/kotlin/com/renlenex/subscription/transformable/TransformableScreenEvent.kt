package com.renlenex.subscription.transformable

/** What a transformable subscription screen reports. */
sealed class TransformableScreenEvent {
    /**
     * Dismiss carries no data, so one shared instance serves every report.
     */
    object Dismiss : TransformableScreenEvent()
}
