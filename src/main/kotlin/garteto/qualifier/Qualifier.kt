package garteto.qualifier

/** Koin's qualifier, under the name that its callers use. */
typealias Qualifier = org.koin.core.qualifier.Qualifier
