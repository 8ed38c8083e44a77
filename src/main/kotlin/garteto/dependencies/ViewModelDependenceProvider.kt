package garteto.dependencies

/** What a beautify tool's view model is given by the editor besides its services. */
class ViewModelDependenceProvider
