package garteto.toolstate

/** The tools' state from the settings; no tool here reads it yet. */
class GetToolStateUseCase
