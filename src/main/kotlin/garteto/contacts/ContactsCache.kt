package garteto.contacts

import java.util.concurrent.atomic.AtomicBoolean

/** The device contacts read for invites: whether they have been read yet. */
object ContactsCache {
    /**
     * The flags are atomic, so the reading thread and the UI can set and check them without a
     * lock.
     */
    @JvmField
    val initialized = AtomicBoolean(false)

    /** Whether the contacts are being read. */
    @JvmField
    val inProgress = AtomicBoolean(false)
}
