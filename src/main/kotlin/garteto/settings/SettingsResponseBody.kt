package garteto.settings

import garteto.history.HistoryMeta

/** A settings entry as the settings service answers it: a JSON object. */
typealias SettingsResponseBody = HistoryMeta
