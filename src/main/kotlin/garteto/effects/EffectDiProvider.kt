package garteto.effects

import garteto.session.SessionRepo
import java.util.Locale

/** What the effect use cases share: the picture session and the effects' file names. */
class EffectDiProvider(val sessionRepo: SessionRepo, val fileNameProvider: FileNameProvider)

/** An effect's file name on the effects server: its name in lower case, words joined by "_". */
class FileNameProvider {
    /**
     * E.g. "  Pop Art  Blue" gives "pop_art_blue"; ROOT keeps lowercasing the same in every
     * locale.
     */
    fun getFileName(jsonName: String) = jsonName.trim().lowercase(Locale.ROOT).replace(Regex("\\s+"), "_")
}
