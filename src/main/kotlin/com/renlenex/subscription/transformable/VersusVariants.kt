package com.renlenex.subscription.transformable

/** Which plans an offer's columns set against each other; FREE: free, gold and pro together. */
enum class VersusVariants { FREE, FREE_VS_GOLD, GOLD_VS_PRO, FREE_VS_PRO }
