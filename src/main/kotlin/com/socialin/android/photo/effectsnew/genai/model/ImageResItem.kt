package com.socialin.android.photo.effectsnew.genai.model

/** An image that the gen-AI made, at [url]. */
data class ImageResItem(val url: String)
