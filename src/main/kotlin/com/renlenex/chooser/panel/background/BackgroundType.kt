package com.renlenex.chooser.panel.background

/** What the editor's background is: a colour, a gradient, a picture, or a cut-out picture. */
enum class BackgroundType { Color, Gradient, Image, Cut }
