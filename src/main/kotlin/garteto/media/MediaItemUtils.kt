package garteto.media

import com.renlenex.challenge.Submission

object MediaItemUtils {
    /** Whether the submission's picture moves (a GIF or a video). */
    @JvmStatic
    fun isAnimated(submission: Submission): Boolean {
        // Query dropped and case ignored: a.GIF?x=1 counts as animated.
        val url = submission.imageUrl?.substringBefore('?')?.lowercase() ?: return false
        return url.endsWith(".gif") || url.endsWith(".mp4") || url.endsWith(".webm")
    }
}
