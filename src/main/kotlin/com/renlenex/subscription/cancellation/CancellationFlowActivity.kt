package com.renlenex.subscription.cancellation

import androidx.appcompat.app.AppCompatActivity

/** The subscription cancellation flow; it closes once the cancellation succeeded. */
class CancellationFlowActivity : AppCompatActivity()
