package garteto.projectconfig

/** The editor's project settings; the cloud-project menu takes it from Koin, and reads none yet. */
class ProjectConfig
