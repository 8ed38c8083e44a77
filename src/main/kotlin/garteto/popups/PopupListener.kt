package garteto.popups

/** A popup that takes part in the app's popup synchronisation. */
interface PopupListener
