package com.renlenex.studio.common.selection

/** A resource picked from the app's content (a texture, a sticker...), as the editor keeps it with an item. */
class Resource(
    val type: String?,
    val category: String?,
    val name: String?,
    val id: String?,
    val isPremium: Boolean,
    val url: String?,
) {
    fun id() = id
    fun type() = type
    fun category() = category
    fun name() = name
    fun url() = url

    /**
     * JvmName avoids a JVM clash with the isPremium property's getter; Java calls premium().
     */
    @JvmName("premium")
    fun isPremium() = isPremium
}
