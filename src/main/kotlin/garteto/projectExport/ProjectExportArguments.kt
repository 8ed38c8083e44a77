package garteto.projectExport

/** The analytics of a projects' export. */
data class ProjectExportArguments(val source: String, val sourceParam: String, val action: String, val sid: String, val origin: String)
