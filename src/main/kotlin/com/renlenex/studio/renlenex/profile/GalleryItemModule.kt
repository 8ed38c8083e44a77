package com.renlenex.studio.renlenex.profile

import com.renlenex.imagebrowser.ImageBrowserApiViewModel
import com.renlenex.imagebrowser.ImageItemApiService
import com.renlenex.imagebrowser.InMemoryImageItemServer
import garteto.gallery.GalleryFragmentFactory
import garteto.gallery.ItemBrowserFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/** The gallery item screen: the item server, the browser's view model and its fragment. */
val galleryItemModule = module {
    // One in-memory server for the app, also handed out as ImageItemApiService. The view model is
    // built with it.
    single { InMemoryImageItemServer() } bind ImageItemApiService::class
    viewModel { ImageBrowserApiViewModel(get()) }
    single { GalleryFragmentFactory { ItemBrowserFragment() } }
}
