package garteto.lifecycle

/** AndroidX's view model types, under the names that the Koin lookups use. */
typealias ViewModel = androidx.lifecycle.ViewModel
typealias ViewModelStoreOwner = androidx.lifecycle.ViewModelStoreOwner
