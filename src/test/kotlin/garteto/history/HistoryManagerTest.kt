/*
 * Checks HistoryManager's undo and redo stacks and its two callbacks, the size limit set through
 * HistoryConfig, and that StringHistoryState refuses a null state.
 */
package garteto.history

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryManagerTest {
    /**
     * Lists the undo stack's states in stack order. The cast holds because these tests push only
     * StringHistoryState.
     */
    private fun HistoryManager.states() = undoStackAlias.map { (it as StringHistoryState).state }

    @Test
    fun undoAndRedoStepThroughTheEditsOfAFreshManager() {
        val history = HistoryManager()
        val changes = mutableListOf<String>()
        val buttons = mutableListOf<Pair<Boolean, Boolean>>()
        // Records each move as "old->new". old is nullable because the first command has no
        // predecessor.
        history.onCommandChanged = { old, new, _ -> changes += "${(old as StringHistoryState?)?.state}->${(new as StringHistoryState).state}" }
        history.onStateChanged = { undo, redo -> buttons += undo to redo }

        listOf("a", "b", "c").forEach { history.pushCommand(StringHistoryState(it)) }
        history.undo()
        history.undo()
        history.redo()

        // After pushing a, b and c, c is current. The first undo goes from c to b, the second from
        // b to a, and the redo goes back from a to b.
        assertEquals(listOf("c->b", "b->a", "a->b"), changes)
        // The first report says nothing can be undone or redone. After the redo both are possible,
        // and a new push clears redo.
        assertEquals(false to false, buttons.first())
        assertEquals(true to true, buttons.last())
        history.pushCommand(StringHistoryState("d"))
        assertEquals(true to false, buttons.last())
    }

    @Test
    fun aFullStackDropsTheEntryAfterTheFirst() {
        val history = HistoryManager().apply { historyConfig = HistoryConfig.HistoryLimitConfig(3) }
        listOf("a", "b", "c", "d", "e").forEach { history.pushCommand(StringHistoryState(it)) }
        // The current state stays off the undo stack. Pushing e would leave a, b, c, d there, one
        // over the limit of 3, so b, the entry after the first, is dropped.
        assertEquals(listOf("a", "c", "d"), history.states())
    }

    @Test
    fun aNullStateIsRefusedAndKeepsTheOldOne() = runBlocking {
        val command = StringHistoryState("x")
        assertFalse(command.setState(null))
        assertEquals("x", command.getState())
    }
}
