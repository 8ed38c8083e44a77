package com.renlenex.chooser.api.premium.entity

/** A premium package of the shop: its id and where its contents can be downloaded. */
data class PremiumPackage(val packageId: String, val binaryData: BinaryData?) {
    /** The package's download urls, one per resolution. */
    data class BinaryData(val url1024: String?, val url2048: String?)
}
