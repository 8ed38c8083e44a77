package garteto.layerdata

import com.renlenex.editor.integration.model.common.ImageLayerData

/** The document's background: a picture, a colour or a gradient (the others null). */
class BackgroundLayer(val imageLayer: ImageLayerData?, val color: ArgbColor?, val gradient: GradientData?)
