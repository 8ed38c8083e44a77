package com.renlenex.studio.editor.tools.layers

import com.renlenex.studio.editor.tools.layers.layersactioncreator.ActionCreator
import com.renlenex.studio.editor.tools.layers.layersactioncreator.LayersActionCreatorImpl
import com.renlenex.studio.editor.tools.layers.layersdataloader.v3.item.ShapeObjectLoader
import garteto.layeractions.LayersActionManager
import garteto.resourceprovider.ResourceProviderFactory
import org.koin.dsl.module

/** The layers tool: saving the editor's items as a layer document, and loading saved layers back into editor items. */
val layersModule = module {
    // One ResourceProviderFactory serves the whole Koin graph. Every other entry here is made anew
    // on each lookup.
    single { ResourceProviderFactory() }
    factory { LayersActionManager() }
    // get() takes the loader's dependency from whichever loaded module provides it.
    factory { ShapeObjectLoader(get()) }
    factory<ActionCreator> { LayersActionCreatorImpl() }
}
