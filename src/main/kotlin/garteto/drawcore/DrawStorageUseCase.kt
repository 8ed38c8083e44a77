package garteto.drawcore

/** The drawing's storage (the picker's view model takes it; none of its members are called yet). */
class DrawStorageUseCase
