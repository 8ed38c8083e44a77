package com.renlenex.opjectexportanalytics.api

/** Where an exported item went, as the export analytics name it. */
enum class Destination(val value: String) { LOCAL("local") }
