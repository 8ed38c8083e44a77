package com.renlenex.subscription

/** How an unlink of devices ended: done, refused because too many devices would stay, or failed. */
enum class LimitationUnlinkResult { SUCCESS, LIMIT_ERROR, ERROR }
