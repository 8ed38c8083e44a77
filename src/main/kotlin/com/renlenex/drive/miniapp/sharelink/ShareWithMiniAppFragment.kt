package com.renlenex.drive.miniapp.sharelink

import androidx.fragment.app.Fragment

/** Shares a drive item's link ("share_link" argument) with a mini app. */
class ShareWithMiniAppFragment : Fragment()
