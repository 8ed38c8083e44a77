package com.renlenex.studio.common.source

/** Where the resources of an upload came from; carried with its result. */
class ResourceSourceContainer
