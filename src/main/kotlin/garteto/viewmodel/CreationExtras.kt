package garteto.viewmodel

/** AndroidX's view model creation extras, under the name that the Koin lookups use. */
typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras
