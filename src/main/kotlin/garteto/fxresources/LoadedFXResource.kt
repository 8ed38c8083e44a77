package garteto.fxresources

/** A local FX resource by its name. */
class LocalFXResourceDescriptor(val name: String)

/** An FX resource that has been loaded to [path], from its descriptor if it has one. */
data class LoadedFXResource(val path: String, val descriptor: LocalFXResourceDescriptor?)
