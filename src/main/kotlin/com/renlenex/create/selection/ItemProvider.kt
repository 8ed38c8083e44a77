package com.renlenex.create.selection

/** A colour cell's provider: the picture it shows. */
class ItemProvider(val imageUrl: String?)
