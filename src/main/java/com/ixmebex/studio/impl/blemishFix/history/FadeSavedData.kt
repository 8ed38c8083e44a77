/*
 * Parcelable record of a fade-intensity history step, holding only its key.
 */
package com.ixmebex.studio.impl.blemishFix.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FadeSavedData(val key: String) : Parcelable
