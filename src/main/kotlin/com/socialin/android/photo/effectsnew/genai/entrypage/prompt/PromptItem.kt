package com.socialin.android.photo.effectsnew.genai.entrypage.prompt

/** A prompt of the gen-AI entry page: its [caption] and the picture made from it, at [url]. */
data class PromptItem(val id: String, val caption: String, val url: String?)
