package garteto.Rd0

/** Koin's qualifier, under the name that the files' view model factories take. */
typealias a = org.koin.core.qualifier.Qualifier
