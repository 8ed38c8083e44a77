package rensatix.tfarc.rotinom

/** What a chooser picks. */
enum class ChooserMode { MEDIA, WORKSPACE, FONT, REPLAY, TEMPLATE, STICKER, SHAPE }

/** The kinds of picked items. */
enum class MediaType { IMAGE, VIDEO, STICKER }

/** The content that a media chooser offers. */
enum class MediaContentType { IMAGE, VIDEO }
