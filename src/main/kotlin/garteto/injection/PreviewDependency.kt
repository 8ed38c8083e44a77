package garteto.injection

/** The item preview's analytics (the open screen and the actions taken on it), under the name of its lookup. */
typealias PreviewDependency = garteto.analytics.DriveContentSharingAnalytics
