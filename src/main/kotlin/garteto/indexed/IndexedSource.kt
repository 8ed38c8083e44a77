package garteto.indexed

/** A source of int values by index, with its count and its largest count. */
interface IndexedSource {
    fun getItemCount(): Int
    /**
     * A separate bound from getItemCount; the two need not be equal.
     */
    fun getMaxCount(): Int
    fun getValueAt(index: Int): Int
}
