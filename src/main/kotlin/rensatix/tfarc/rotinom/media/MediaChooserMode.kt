package rensatix.tfarc.rotinom.media

/** What a media chooser does with a pick. */
enum class MediaChooserMode { MEDIA, MEDIA_RESULT, MEDIA_FLOW, TUTORIALS, REPLAY, REPLAY_SCANNER, GRID_COLLAGE, FREESTYLE_COLLAGE }
