package garteto.subscription

import java.io.Serializable

/** A switcher tool's info section. */
class InfoSection : Serializable

/** A switcher tool's number. */
class SwitcherNumber : Serializable
