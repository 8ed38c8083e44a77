package com.renlenex.collections

/** A user's collection of saved items. */
data class Collection(val id: String, val name: String)
