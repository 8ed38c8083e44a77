package garteto.remixsource

/** Where a challenge screen's remixes come from; the screens look it up by class. */
class RemixProvider
