package com.socialin.android.photo.textart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A text art's look: its fill and stroke colours, stroke width and text size. */
@Parcelize
data class TextArtStyle(val fillColor: Int, val strokeColor: Int, val strokeWidth: Float, val textSize: Float) : Parcelable
