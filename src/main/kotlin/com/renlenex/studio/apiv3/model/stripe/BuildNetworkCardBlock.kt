package com.renlenex.studio.apiv3.model.stripe

import android.net.Uri
import com.renlenex.studio.apiv3.model.BuildNetworkButton

/**
 * A server card of the build-your-network carousel: its [type] ("invite", "follow" or another kind with an action
 * [button]), texts, image or Lottie media, and the contact photo found for an invite card.
 */
class BuildNetworkCardBlock(
    @JvmField val id: String,
    @JvmField val type: String,
    @JvmField val title: String? = null,
    @JvmField val description: String? = null,
    @JvmField val topText: String? = null,
    @JvmField val dismissButton: Boolean = false,
    @JvmField val button: BuildNetworkButton? = null,
    @JvmField val imageFrameType: String? = null,
    @JvmField val mediaType: String? = null,
    @JvmField val lottieJsonUrl: String? = null,
    val imageSmallUrl: String? = null,
) {
    /**
     * Not sent by the server: set afterwards for an invite card once a contact photo is found, and
     * null until then or if none is found.
     */
    @JvmField
    var contactUri: Uri? = null
}
