package com.renlenex.studio.renlenex.profile.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import garteto.commentevents.CommentEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** The comments of an image: what the comment box does goes to its [events]. */
class CommentsFragment : Fragment() {
    private val events = MutableSharedFlow<CommentEvent>(extraBufferCapacity = 16)

    fun events(): MutableSharedFlow<CommentEvent> = events
}

/** The comments screen. */
class CommentsActivity : AppCompatActivity() {
    fun findCommentsFragment(): CommentsFragment? =
        supportFragmentManager.fragments.filterIsInstance<CommentsFragment>().firstOrNull()
}
