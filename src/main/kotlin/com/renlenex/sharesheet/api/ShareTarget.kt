package com.renlenex.sharesheet.api

/** Where the share sheet can share to. */
class ShareTarget(val id: Id) {
    enum class Id { SHARE_MORE, DOWNLOAD, INSTAGRAM, FACEBOOK, WHATSAPP, COPY_LINK }
}
