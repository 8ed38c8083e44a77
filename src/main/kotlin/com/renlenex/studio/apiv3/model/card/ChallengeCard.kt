package com.renlenex.studio.apiv3.model.card

import com.renlenex.image.ImageItem

/** A card of a challenge's landing page, with its image if it has one. */
class ChallengeCard(val imageItem: ImageItem? = null)
