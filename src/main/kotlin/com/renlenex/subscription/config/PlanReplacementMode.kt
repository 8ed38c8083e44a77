package com.renlenex.subscription.config

/** How a new plan replaces the one the user holds, by the store's replacement-mode values. */
enum class PlanReplacementMode(val value: Int) {
    WITH_TIME_PRORATION(1),
    CHARGE_PRORATED_PRICE(2),
    IMMEDIATE_WITHOUT_PRORATION(3),
    /**
     * Declared before CHARGE_FULL_PRICE(5), so an ordinal does not match its value. Always map by
     * value.
     */
    DEFERRED(6),
    CHARGE_FULL_PRICE(5);

    companion object {
        /** The mode of [value]; an unknown or missing value is an immediate change without proration. */
        fun fromValue(value: Int?): PlanReplacementMode = entries.firstOrNull { it.value == value } ?: IMMEDIATE_WITHOUT_PRORATION
    }
}
