package garteto.blooper

/** A helper that the bubbles screen may hold; the screen uses none of its members. */
class BubblesHelper
