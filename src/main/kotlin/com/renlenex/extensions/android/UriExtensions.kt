package com.renlenex.extensions.android

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)
