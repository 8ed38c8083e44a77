package garteto.singlefollowerror

import garteto.findartists.FindArtistsFragment2

/** A follow did not happen: follow taps work again. */
class FollowFailureCallback(private val fragment: FindArtistsFragment2, private val kind: Int) {
    fun onFailure() {
        // The user's follow state is left as it was.
        fragment.followActionEnabled = true
    }
}
