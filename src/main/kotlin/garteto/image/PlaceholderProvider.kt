package garteto.image

import androidx.annotation.DrawableRes

/** What an image shows while it loads or when it can't be loaded. */
class PlaceholderProvider(@DrawableRes val placeholderRes: Int)
