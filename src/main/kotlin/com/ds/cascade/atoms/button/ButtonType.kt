package com.ds.cascade.atoms.button

/** How a design-system button is drawn: filled with its colour, outlined, or as text alone. */
enum class ButtonType { FILLED, OUTLINED, TEXT }
