package com.renlenex.common

/** A font that the text tool offers: where its typeface comes from, and what the chooser's analytics tell of it. */
class FontModel(
    val font: Font,
    private val name: String,
    val resource: FontShopResource? = null,
    val analyticsInfo: AnalyticsInfo? = null,
    val firstTimeUse: Boolean = false,
    private val searchTerm: String = "",
) : SelectionItemModel {
    /** The typeface: a font file among the app's assets, else a system family; [resourceId] names it. */
    class Font(val resourceId: String, val assetPath: String? = null, val familyName: String? = null)

    /** Where in the chooser the font was picked. */
    class AnalyticsInfo(val subcategory: String, val tab: String)

    /** The shop item that a font comes with. */
    class FontShopResource(private val source: String, private val imageUri: String, private val premium: Boolean, private val hashtag: String) {
        fun sourceName() = source
        fun imageUri() = imageUri
        /**
         * "premium" when the shop item is premium, else "free".
         */
        fun premiumState() = if (premium) "premium" else "free"
        fun hashtag() = hashtag
    }

    /**
     * The selection id is the font's resourceId, so two models of the same typeface share an id.
     */
    override val id: String? get() = font.resourceId

    /** The font file, if the font comes as one. */
    fun fontPath(): String? = font.assetPath

    /** The folder of the shop package that the font file comes in, for a shop font. */
    fun packagePath(): String? = if (resource == null) null else font.assetPath?.substringBeforeLast('/')

    fun displayName(): String = name
    /**
     * The same value as [id].
     */
    fun selectedItem(): String? = font.resourceId
    fun searchTerm(): String = searchTerm
}
