package garteto.common

/** The projects' common analytics (popups shown and acted on) that My Files looks up, under the name of its lookup. */
typealias CommonDependency = garteto.projects.SharingDependency
