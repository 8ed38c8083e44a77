package garteto.state

/** The item that a screen loads: its id, and whether it is opened as an edit history. */
class ItemState {
    @JvmField var itemId = 0L
    @JvmField var editHistory = false
}
