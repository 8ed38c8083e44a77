package garteto.tops

/** A tops row's model. */
interface TopsItemModel {
    /** Told when the row's request completes. */
    fun interface TopsItemModelCallback {
        /**
         * Takes no result and only signals completion.
         */
        fun onRequestComplete()
    }
}
