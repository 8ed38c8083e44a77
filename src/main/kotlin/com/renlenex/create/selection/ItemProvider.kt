package com.renlenex.create.selection

/** A colour cell's provider: the picture it shows; a mask package's provider also has its id and category. */
class ItemProvider(val imageUrl: String?, val id: String? = null, private val category: String? = null) {
    fun getCategory(): String? = category
}
