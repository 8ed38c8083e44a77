/*
 * Checks the order inside onDeleteAnimationCompleted while a delete is running. The block runs
 * first, then the onDeleteCompleted callback, after which both the callback and the deleting flag
 * are cleared.
 */
package com.renlenex.video.blooper.helpers

import garteto.animation.BubblesAnimator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class BubblesAnimatorOnDeleteAnimationCompletedTest {
    @Test
    fun theDeleteEndsAfterTheBlockAndItsCallbackFiresOnce() = runBlocking {
        val animator = BubblesAnimator()
        val calls = mutableListOf<String>()
        animator.isDeleting = true
        animator.onDeleteCompleted = { calls += "completed" }
        animator.onDeleteAnimationCompleted { calls += "block" }
        // The second call finds the callback already cleared, so only its block runs.
        animator.onDeleteAnimationCompleted { calls += "block" }
        assertEquals(listOf("block", "completed", "block"), calls)
        assertNull(animator.onDeleteCompleted)
        assertFalse(animator.isDeleting)
    }
}
