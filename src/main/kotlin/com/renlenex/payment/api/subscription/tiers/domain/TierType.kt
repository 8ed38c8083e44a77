package com.renlenex.payment.api.subscription.tiers.domain

/** The tier that a user's editing needs. */
enum class TierType { GOLD, PRO }
