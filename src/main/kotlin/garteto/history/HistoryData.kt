package garteto.history

/** An editor history: its folder and the picture of each step, in order. */
data class HistoryData(val dir: String, val imagePaths: List<String>)
