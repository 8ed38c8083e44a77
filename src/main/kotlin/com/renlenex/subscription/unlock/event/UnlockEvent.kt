package com.renlenex.subscription.unlock.event

import com.renlenex.subscription.entity.RadioBoxDS

/** The plan box that the user picked in a radio-box section. */
typealias UnlockEvent = RadioBoxDS
