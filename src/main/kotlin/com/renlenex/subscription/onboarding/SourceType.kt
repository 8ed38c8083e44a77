package com.renlenex.subscription.onboarding

/** Whether the onboarding was opened from within the app's own flow or from outside it. */
enum class SourceType { INTERNAL, EXTERNAL }

/** The flow that led to the onboarding screens. */
enum class Flow { PURCHASE, TRIAL }
