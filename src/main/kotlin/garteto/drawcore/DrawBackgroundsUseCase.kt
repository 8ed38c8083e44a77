package garteto.drawcore

/** The drawing's background textures (the picker's view model takes it; none of its members are called yet). */
class DrawBackgroundsUseCase
