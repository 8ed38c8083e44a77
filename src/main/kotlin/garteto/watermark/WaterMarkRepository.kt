package garteto.watermark

/** The watermark that tools are given; no tool here reads it yet. */
class WaterMarkRepository
