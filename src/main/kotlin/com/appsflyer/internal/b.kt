package com.appsflyer.internal

import android.content.Context
import com.ixmebex.studio.impl.reshape.presentation.ReshapeViewModel

/** Ends the reshape tool's tooltip once its time is up (an own runnable that the obfuscator parked here). */
class b(private val target: Any?, private val model: ReshapeViewModel, private val context: Context) : Runnable {
    /**
     * Touches only the view model, so it does not need the tooltip's view to still be attached.
     */
    override fun run() = model.dismissToolTip()
}
