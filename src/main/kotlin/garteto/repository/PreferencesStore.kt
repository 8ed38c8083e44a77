package garteto.repository

/** A store of preferences that analytics reads. */
interface PreferencesStore
