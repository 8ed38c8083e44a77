package com.renlenex.subscription

/** How a subscription banner's media is shown. */
enum class BannerType { IMAGE, LOTTIE }
