package com.renlenex.studio.useraction.data

/** Where a remix started from, as analytics name it. */
data class InnerRemixProps(val source: String?)
