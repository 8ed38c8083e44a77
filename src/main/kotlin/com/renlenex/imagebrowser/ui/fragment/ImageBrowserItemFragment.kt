package com.renlenex.imagebrowser.ui.fragment

import androidx.fragment.app.Fragment

/** A page of the image browser: one item's image. */
class ImageBrowserItemFragment : Fragment()
