package garteto.tags

/** The hashtags that the comments pages offer while a comment is typed; the comments pager takes it from Koin. */
class TagProvider

/**
 * Declared as single, so every consumer gets the same TagProvider.
 */
val tagModule = org.koin.dsl.module { single { TagProvider() } }
