package com.renlenex.subscription

/** Which alert screens a thank-you screen is read from. */
enum class SubscriptionThankYouTypes { DEFAULT, TRIAL_END }

/** The kind of a thank-you screen. */
enum class ThankYouType { DEFAULT, TRIAL_END }
