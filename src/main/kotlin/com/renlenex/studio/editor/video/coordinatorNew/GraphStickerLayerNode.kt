package com.renlenex.studio.editor.video.coordinatorNew

import com.renlenex.media.transcoder.model.Layer

/** The graph node of a sticker layer. */
class GraphStickerLayerNode(layer: Layer, coordinator: VideoGraphCoordinator) : GraphVisualLayerNode(layer, coordinator)
