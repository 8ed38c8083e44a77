package garteto.artists

/** The end of a follow from the artists grid: follow taps work again, and a followed artist's row is redrawn. */
class FollowResultCallback(private val fragment: InterestedArtistsFragment, private val position: Int, private val kind: Int) {
    fun onFollowResult(followed: Boolean) {
        // Follow taps work again whether or not the follow succeeded.
        fragment.canFollow = true
        if (followed) fragment.adapter.notifyItemChanged(position)
    }
}
