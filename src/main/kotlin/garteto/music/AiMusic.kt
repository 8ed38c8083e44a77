package garteto.music

import com.renlenex.videomusic.MusicItem

/** An entry of the AI music catalogue: a category, or a track of one ([item]), under its [id]. */
data class AiMusic(val id: String, val title: String, val item: MusicItem? = null)
