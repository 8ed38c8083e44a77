package com.renlenex.challenge

import com.renlenex.image.ImageItem

/** A submission to a challenge: its image. */
class Submission(val imageItem: ImageItem)
