package com.renlenex.studio.apiv3.model

/** The action button of a server card. */
class BuildNetworkButton(@JvmField val text: String?)
