package garteto.projectspace

/** Whose files the user works in; this app has only the user's own. */
enum class ProjectSpace { Personal }
