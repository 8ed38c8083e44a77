package garteto.tracker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Tells the challenge screens when a challenge has been loaded or its submissions have changed (the challenge id). */
class ChallengeTracker {
    private val submissions = MutableLiveData<String?>()
    private val challenges = MutableLiveData<String?>()

    /**
     * Exposed read-only, so only this tracker sets values.
     */
    fun submissionsChanges(): LiveData<String?> = submissions

    fun challengeChanges(): LiveData<String?> = challenges

    fun onChallengeLoaded(challengeId: String?) {
        // Setting value must happen on the main thread, or LiveData throws.
        challenges.value = challengeId
    }
}
