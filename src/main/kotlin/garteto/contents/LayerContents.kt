package garteto.contents

/** What a video layer shows (text, a sticker, an image). */
abstract class LayerContents
