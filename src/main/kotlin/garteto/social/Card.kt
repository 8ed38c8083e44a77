package garteto.social

/** A card of a social feed. */
interface Card
