package garteto.replayplayer

/** How a replay's before/after player runs: each side shown for [stepDurationMs], over and over while [loop]. */
data class ReplayPlayerConfig(val stepDurationMs: Long = 1500L, val loop: Boolean = true)
