package com.renlenex.subscription

/** How a plan button of the voggle offer is drawn. */
enum class VoggleButtonStyle { FILL, OUTLINE }
