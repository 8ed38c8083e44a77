package com.renlenex.chooser

/** What the chooser's analytics tell of an item picked in it. */
data class ChooserAnalyticsData(
    val miniAppName: String,
    val sessionId: String,
    val selectedTool: String,
    val entryPoint: String,
    val categoryName: String,
    val isToneSelected: Boolean,
    val selectedItem: String,
    val subCategoryName: String,
    val chooserTab: String,
    val chooserSearchTerm: String,
    val chooserRawSearchTerm: Boolean,
    val chooserIsFtu: Boolean,
    val chooserSource: String,
    val imageUri: String,
    val isPremium: String,
    val hashtag: String,
    val isShopItemClick: Boolean,
    val shopItem: String?,
    val activeTools: Int,
    val searchType: String,
) {
    /** A chooser's data as a screen opens it: the session, the chooser's source and the screen it was opened from. */
    constructor(sessionId: String?, source: String, origin: String) :
        this("", sessionId.orEmpty(), "", origin, "", false, "", "", "", "", false, false, source, "", "", "", false, null, 0, "")

    /** The part of the screen that the chooser was opened for. */
    var subSource: String = ""
}

/** The object tools that the chooser picks for. */
enum class ObjectTool(val value: String) { TEXT("text"), STICKER("sticker"), PHOTO("photo") }
