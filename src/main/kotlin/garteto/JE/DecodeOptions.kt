package garteto.JE

/** What a decoder is asked for: named parameters such as a format's largest size. */
class DecodeOptions(val params: Params = Params()) {
    /**
     * With the default empty map, DecodeOptions() asks for nothing.
     */
    class Params(val values: Map<String, Any?> = emptyMap())
}
