package garteto.actionNotifier

/** The app's action broadcasts, under the name that the files' option menu imports. */
typealias ActionNotifier = garteto.notifier.ActionNotifier
