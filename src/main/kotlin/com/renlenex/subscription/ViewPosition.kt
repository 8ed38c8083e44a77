package com.renlenex.subscription

/** Where a subscription screen places its free-trial toggle. */
enum class ViewPosition { TOP }
