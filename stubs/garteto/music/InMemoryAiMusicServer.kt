// Stand-in for the app server's AI music catalogue (the server can't be had): categories and their tracks,
// over its own in-memory state, a page at a time.
package garteto.music

class InMemoryAiMusicServer(private val pageSize: Int = 20) : AiMusicService {
    private val categories = mutableListOf<Pair<AiMusic, Boolean>>()
    private val tracks = mutableMapOf<String, MutableList<AiMusic>>()

    /** Adds a category; [forOnBoarding] says whether onboarding shows it. */
    fun addCategory(category: AiMusic, forOnBoarding: Boolean) {
        categories += category to forOnBoarding
    }

    /** Adds a track (its id is a number) to a category. */
    fun addTrack(categoryId: String, track: AiMusic) {
        tracks.getOrPut(categoryId) { mutableListOf() } += track
    }

    override suspend fun categories(isOnBoarding: Boolean): List<AiMusic> =
        categories.filter { !isOnBoarding || it.second }.map { it.first }

    override suspend fun tracks(categoryId: String, afterId: Long): List<AiMusic>? {
        val all = tracks[categoryId] ?: return null
        val start = if (afterId < 0) 0 else all.indexOfFirst { it.id.toLongOrNull() == afterId } + 1
        return all.drop(start).take(pageSize)
    }
}
