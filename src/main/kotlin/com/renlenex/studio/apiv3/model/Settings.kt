package com.renlenex.studio.apiv3.model

import garteto.di.AppContextProvider
import garteto.settings.RemoteSettings

/** The app's feature flags, read from the app's settings; each falls back to its default. */
object Settings {
    /**
     * Built on the first setting read, which must come after the app context is set.
     */
    private val settings by lazy { RemoteSettings(AppContextProvider.getContext()) }

    /** Where the online sketch effect uploads pictures (a path of the AI server's base url). */
    @JvmStatic
    fun getSketchEffectImageEndpoint(): String = settings.getSetting("sketch_effect_image_endpoint", String::class.java) ?: "effects/sketch"

    /**
     * The boxed Boolean class lets a missing setting come back null, so the default applies; the
     * primitive class could not hold null.
     */
    private fun flag(key: String, default: Boolean): Boolean =
        settings.getSetting(key, Boolean::class.javaObjectType) ?: default

    /** The tilt-shift tool saves its tilt-shifted copy of the picture (else the picture under its overlay). */
    @JvmStatic
    fun getTiltShiftType(): Boolean = flag("tilt_shift_type", false)

    /** Filter tabs (all, photos, replays, stickers) on hashtag pages. */
    @JvmStatic
    fun enableFilteringOnHashtag(): Boolean = flag("hashtag_filtering_enabled", true)

    /** Premium content is gated on hashtag pages. */
    @JvmStatic
    fun isHashtagPremiumContentGated(): Boolean = flag("hashtag_premium_content_gating", false)

    /** Hashtag pages rank images by weight rather than by date. */
    @JvmStatic
    fun isHashtagWeightRankingEnabled(): Boolean = flag("hashtag_weight_ranking", false)

    /** The report mini-app is used for reports of [type] ("hashtag", ...). */
    @JvmStatic
    fun isReportMiniAppEnabled(type: String): Boolean = flag("report_mini_app_$type", false)

    /** The challenge voting preview scrolls its entries vertically (else horizontally). */
    @JvmStatic
    fun isVerticalVotingEnabled(): Boolean = flag("vertical_voting_enabled", false)

    /** Discover creators takes the place of the suggested artists on the find-artists page. */
    @JvmStatic
    fun isDiscoverCreatorsEnabled(): Boolean = flag("discover_creators_enabled", false)

    /** The blank canvas opens the new drawing screen (its history kept as a graph) rather than the old one. */
    @JvmStatic
    fun drawingHistoryRefactoringIsEnabled(): Boolean = flag("drawing_history_refactoring_enabled", false)
}
