/*
 * Launch arguments for the retention page; being Serializable lets them travel in intent extras
 * and fragment arguments.
 */
package com.renlenex.subscription.goldnew

import com.renlenex.subscription.AnalyticCoreParams
import java.io.Serializable

data class RetentionParams @JvmOverloads constructor(
    val origin: String = "",
    val coreParams: AnalyticCoreParams  = AnalyticCoreParams(),
    val touchPoint: String = ""
) : Serializable
