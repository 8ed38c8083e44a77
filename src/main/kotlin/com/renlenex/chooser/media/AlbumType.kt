package com.renlenex.chooser.media

/** An album source of the chooser, by its value. */
enum class AlbumType(val value: String) { VKONTAKTE("vkontakte") }
