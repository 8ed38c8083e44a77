package com.renlenex.studio.editor.tools.layers

import com.renlenex.studio.editor.tools.layers.layersdataloader.v3.item.ShapeObjectLoader
import garteto.layeractions.LayersActionManager
import garteto.resourceprovider.ResourceProviderFactory
import org.koin.dsl.module

/** The layers tool: loading saved layer documents back into editor items. */
val layersModule = module {
    single { ResourceProviderFactory() }
    factory { LayersActionManager() }
    factory { ShapeObjectLoader(get()) }
}
