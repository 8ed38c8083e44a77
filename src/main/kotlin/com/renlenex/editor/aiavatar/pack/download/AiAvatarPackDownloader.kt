package com.renlenex.editor.aiavatar.pack.download

import android.content.Context

/** Downloads AI-avatar packs; [leaveBreadcrumb] reports each step. */
class AiAvatarPackDownloader(
    val context: Context,
    val leaveBreadcrumb: (String) -> Unit,
)
