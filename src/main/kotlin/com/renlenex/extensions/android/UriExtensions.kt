package com.renlenex.extensions.android

import android.net.Uri

/**
 * Uri.parse doesn't check the text, so a malformed string still gives a Uri.
 */
fun String.toUri(): Uri = Uri.parse(this)

/** [url] as a Uri, or null for none. */
fun parseUri(url: String?): Uri? = url?.let(Uri::parse)
