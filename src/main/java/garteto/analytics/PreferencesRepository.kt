/*
 * Presents a Preferences service as a PreferencesStore and declares no members of its own.
 */
package garteto.analytics

import garteto.preferences.Preferences
import garteto.repository.PreferencesStore

class PreferencesRepository(val preferencesService: Preferences) : PreferencesStore
