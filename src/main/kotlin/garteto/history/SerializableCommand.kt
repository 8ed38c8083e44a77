package garteto.history

/** A history step whose state can be kept in a saved state. */
interface SerializableCommand {
    /**
     * The result may be null, and its type is up to each command.
     */
    fun serialize(): Any?
}
