package com.renlenex.analytics.settings.entity

/** Whether the analytics settings that were loaded have been applied. */
enum class AppliedState { NOT_APPLIED, APPLIED }
