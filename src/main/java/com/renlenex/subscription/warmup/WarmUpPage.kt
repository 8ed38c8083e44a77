/*
 * Contract for a parcelable warm-up page that names itself by key and builds its own fragment.
 */
package com.renlenex.subscription.warmup

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.renlenex.subscription.gold.TransformableScreenParams

interface WarmUpPage : Parcelable {
    fun key(): String
    fun createFragment(params: TransformableScreenParams, entityKey: String): Fragment
}
