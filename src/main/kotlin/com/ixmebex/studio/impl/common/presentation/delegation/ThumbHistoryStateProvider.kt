package com.ixmebex.studio.impl.common.presentation.delegation

/** A tool whose shown image (its thumbnail) follows its history. */
interface ThumbHistoryStateProvider
