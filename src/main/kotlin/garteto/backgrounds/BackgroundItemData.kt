package garteto.backgrounds

import androidx.lifecycle.LiveData

/** A background that the picker offers. */
open class BackgroundItemData(val resourceId: Int)

/** A background image, loaded from [url]. */
class ImageBackgroundItem(val url: LiveData<String>, resourceId: Int) : BackgroundItemData(resourceId)
