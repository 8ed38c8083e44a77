package com.ds.cascade.atoms.button

/** How a design-system button is drawn: filled with its colour, or outlined. */
enum class ButtonType { FILLED, OUTLINED }
