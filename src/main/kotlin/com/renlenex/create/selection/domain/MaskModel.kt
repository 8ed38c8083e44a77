package com.renlenex.create.selection.domain

/** A mask of a mask package: its image file and how it blends. */
class MaskModel(val id: String?, val name: String?, val filePath: String?, val blendModeName: String?, val isPremium: Boolean)
