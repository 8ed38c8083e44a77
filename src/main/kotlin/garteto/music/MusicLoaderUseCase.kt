package garteto.music

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renlenex.videomusic.MusicItem
import garteto.preferences.Preferences

/**
 * The AI music catalogue ([service]: categories, and tracks page by page) and the tracks that were used in each
 * video session, which are kept in [preferences].
 */
class MusicLoaderUseCase(private val service: AiMusicService, private val preferences: Preferences) {
    /**
     * One Gson reads and writes the history, a JSON map from video session id to its tracks.
     */
    private val gson = Gson()

    /** The categories; during onboarding, only those that onboarding shows. Null when the service fails. */
    suspend fun getMusicCategories(isOnBoarding: Boolean): List<AiMusic>? = service.categories(isOnBoarding)

    /** The page of tracks of [categoryId] that follows the track [musicId] (-1: the first page). */
    suspend fun loadPage(musicId: Long, categoryId: String): List<AiMusic>? = service.tracks(categoryId, musicId)

    /**
     * An unknown session, or no saved history at all, gives an empty list.
     */
    fun getHistory(videoSessionId: String): List<MusicItem> = history()[videoSessionId].orEmpty()

    fun getHistoryCount(videoSessionId: String): Int = getHistory(videoSessionId).size

    fun addMusicInToHistory(videoSessionId: String, musicItem: MusicItem) {
        val history = history().toMutableMap()
        // A track used again moves to the end instead of appearing twice, so the list stays unique
        // by id, newest last. E.g. [a, b, c] plus b gives [a, c, b].
        history[videoSessionId] = getHistory(videoSessionId).filter { it.id != musicItem.id } + musicItem
        // The whole map, every session's tracks, is rewritten at each add.
        preferences.put(gson.toJson(history), HISTORY_KEY)
    }

    /**
     * Clears the tracks of every session at once.
     */
    fun clearHistory() = preferences.remove(HISTORY_KEY)

    private fun history(): Map<String, List<MusicItem>> =
        preferences.get<String?>(HISTORY_KEY, null)?.let { gson.fromJson(it, historyType) } ?: emptyMap()

    private companion object {
        const val HISTORY_KEY = "ai_music_history"
        // The type token keeps the generic types at run time, so Gson rebuilds MusicItem lists
        // rather than maps of raw JSON.
        val historyType = object : TypeToken<Map<String, List<MusicItem>>>() {}.type
    }
}

/** The app server's AI music catalogue. */
interface AiMusicService {
    suspend fun categories(isOnBoarding: Boolean): List<AiMusic>?

    /** The tracks of [categoryId] after the track [afterId] (-1: from the start). */
    suspend fun tracks(categoryId: String, afterId: Long): List<AiMusic>?
}
