package com.renlenex.subscription

import garteto.warmup.WarmUpButtonData

/** A settings value to the screens' type; [mapOrNull] also drops the values that hold nothing to show. */
interface SettingsMapper<I, O> {
    fun map(input: I?): O?
    fun mapOrNull(input: I?): O?
}

/** The mappers of the subscription screens' settings. */
object SubscriptionMappers {
    /** Missing text or colour read as empty; [SettingsMapper.mapOrNull] gives null for a config with no text. */
    val textConfigMapper = object : SettingsMapper<TextConfig, TextConfig> {
        // A missing text or colour becomes "", so map keeps a config whose text is null.
        override fun map(input: TextConfig?) = input?.let { TextConfig(it.text ?: "", it.color ?: "") }
        override fun mapOrNull(input: TextConfig?) = map(input)?.takeIf { it.text.isNotEmpty() }
    }

    /** A button of the settings as a skip button; one with neither text nor action gives null. */
    val skipButtonMapper = object : SettingsMapper<WarmUpButtonData, SkipButton> {
        override fun map(input: WarmUpButtonData?) = input?.let {
            // Type, the value 0 and false are fixed here; only text, action and background colour
            // come from the settings.
            SkipButton(CloseButtonType.DEFAULT, null, textConfigMapper.map(it.text), it.action, 0, false, it.backgroundColor)
        }
        // Kept when it has text or an action: with text "" and action "close" it is kept, with
        // both empty it becomes null.
        override fun mapOrNull(input: WarmUpButtonData?) = map(input)?.takeIf { it.text?.text.orEmpty().isNotEmpty() || !it.action.isNullOrEmpty() }
    }
}
