package garteto.social

import com.renlenex.sharesheet.api.ShareTarget

/** A share sheet's cell: its [target]. */
class SocialItem(val target: ShareTarget)
