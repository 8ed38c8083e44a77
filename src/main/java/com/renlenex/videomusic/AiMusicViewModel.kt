/*
 * Supplies AI music data to the UI through LiveData: categories, pages of tracks, the onboarding
 * flag and the history count for a video session. Work runs in the base class's coroutine helpers,
 * and results are published with postValue. Preferences hold the onboarding flag and the id of the
 * session that owns the stored history. History belongs to one session at a time: asking for
 * another session's history clears it first. Creating the view model starts loading the history
 * count.
 */
package com.renlenex.videomusic

import com.renlenex.base.BaseViewModel
import com.renlenex.coroutine.asyncTask
import com.renlenex.coroutine.launchJob
import com.renlenex.coroutine.launchTask
import com.renlenex.social.ResponseStatus
import java.io.File
import androidx.lifecycle.MutableLiveData as p
import garteto.download.FileDownloadUseCase
import garteto.music.AiMusic
import garteto.music.MusicLoaderUseCase
import garteto.preferences.Preferences
import garteto.result.DownloadResult
import garteto.subscription.SubscriptionCheckUseCase

class AiMusicViewModel constructor(
    private val musicLoaderUseCase: MusicLoaderUseCase,
    private val preferencesService: Preferences,
    private val fileDownloadUseCase: FileDownloadUseCase,
    private val subscriptionCheckUseCase: SubscriptionCheckUseCase
) : BaseViewModel() {

    /**
     * Pages are appended rather than replaced, so after two loads of 10 tracks this holds 20, and
     * the whole list is posted each time.
     */
    private var musics: List<AiMusic> = listOf()

    private var lastMusicId = -1L

    private var pendingCount = 0

    val historyStatus by lazy { p<ResponseStatus>() }
    val musicsLiveData by lazy { p(musics) }
    private val _musicCategoryStatus by lazy { p<ResponseStatus>() }
    val musicCategoryStatus by lazy { _musicCategoryStatus }
    private val _onBoardingStatus by lazy { p<Boolean>() }
    val onBoardingStatus by lazy { _onBoardingStatus }
    private val _historyCountLiveData by lazy { p<Int>() }
    val historyCountLiveData by lazy { _historyCountLiveData }

    init {
        getAiMusicHistoryCount()
    }

    // Clears the stored history when it belongs to another video session
    private suspend fun checkAiHistorySession(sessionId: String) {
        // The default is an empty string, so the first call with any non-empty id clears the
        // history and records that id.
        val currentSession = preferencesService.get("ai_music_history_session", "")
        if (currentSession != sessionId) {
            // join makes the clear finish before the new id is stored and before
            // getAiMusicHistoryAsync reads the history.
            clearAiMusicHistoryAsync().join()
            preferencesService.put(sessionId, "ai_music_history_session")
        }
    }

    /**
     * The session check runs first, so another session's history is cleared rather than returned.
     */
    fun getAiMusicHistoryAsync(videoSessionId: String) = asyncTask {
        checkAiHistorySession(videoSessionId)
        musicLoaderUseCase.getHistory(videoSessionId)
    }

    fun addAiMusicIntoHistory(musicItem: MusicItem, videoSessionId: String) {
        launchTask {
            musicLoaderUseCase.addMusicInToHistory(videoSessionId, musicItem)
        }
    }

    private fun clearAiMusicHistoryAsync() = asyncTask {
        musicLoaderUseCase.clearHistory()
    }

    suspend fun downloadAiMusicAsync(file: File, downloadedFilePath: String): Boolean {

        // An existing file is removed so that no old content is left at that path.
        if (file.exists()) {
            file.delete()
        }

        val downloadResponse = fileDownloadUseCase(
            downloadedFilePath,
            file.absolutePath,
            "AiMusicViewModel",
            {}
        )

        // Any result other than Success is reported as false.
        return downloadResponse is DownloadResult.Success
    }

    fun getAiMusic(musicId: Long, categoryId: String) {
        launchJob {
            lastMusicId = musicId
            historyStatus.postValue(ResponseStatus.ON_PROGRESS)
            // The category lookup finishes before the page is requested.
            getCategoryByIdAsync(categoryId).await()
            // If loadPage returns null, nothing more is posted and historyStatus stays
            // ON_PROGRESS.
            musicLoaderUseCase.loadPage(musicId, categoryId)?.let { items ->
                musics = musics + items
                musicsLiveData.postValue(musics)
                historyStatus.postValue(ResponseStatus.SUCCESS(null))
            }
        }
    }

    fun getAiMusicCategories() {
        launchJob {
            val isOnBoarding = checkIsOnBoardingAsync().await()
            _onBoardingStatus.postValue(isOnBoarding)
            // The onboarding flag is passed to the loader, and a null result is posted as ERROR.
            musicLoaderUseCase.getMusicCategories(isOnBoarding)?.let { musicCategories ->
                _musicCategoryStatus.postValue(ResponseStatus.SUCCESS(musicCategories))
            } ?: _musicCategoryStatus.postValue(ResponseStatus.ERROR(null))
        }
    }

    fun getCategoryByIdAsync(categoryId: String) = asyncTask {
        musicLoaderUseCase.getMusicCategories(checkIsOnBoardingAsync().await())
            ?.find { category -> category.id == categoryId }
    }

    fun setAiMusicOnBoardingPass() {
        launchTask {
            preferencesService.put(true, "ai_music_onboarding_passed")
        }
    }

    fun checkIsOnBoardingAsync() = asyncTask {
        // The flag defaults to false, so this is true until setAiMusicOnBoardingPass stores true.
        !preferencesService.get("ai_music_onboarding_passed", false)
    }

    private fun getAiMusicHistoryCount() {
        launchTask {
            // This is an empty string until a session id has been stored.
            val videoSessionId = preferencesService.get("ai_music_history_session", "")
            pendingCount = musicLoaderUseCase.getHistoryCount(videoSessionId)
            _historyCountLiveData.postValue(pendingCount)
        }
    }
}
