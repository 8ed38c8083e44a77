package garteto.textgenerator

/** The tone that the text generator writes in, with the info that its tooltip shows. */
class ToneState(val name: String, val info: Info?) {
    /**
     * Null when the tone has no tooltip text.
     */
    class Info(val text: String)
}
