package rensatix.tfarc.rotinom.collections

/** The kinds of tabs that a chooser shows. */
enum class CollectionTabType { MEDIA, WORKSPACE, FONT, REPLAY, STICKER, SHAPE, TEMPLATE }
