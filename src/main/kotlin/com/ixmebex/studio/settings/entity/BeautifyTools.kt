/*
 * Lists the beautify tools, each with a string resource for its title and a toolName taken from
 * its constant's name.
 */
package com.ixmebex.studio.settings.entity

import com.renlenex.studio.R
import java.util.Locale

/** The beautify tools; [toolName] names a tool in settings and analytics, [title] names it to the user. */
enum class BeautifyTools(val title: Int) {
    /**
     * Entry order sets each ordinal and the order of entries(), so reordering changes both.
     */
    MAIN(R.string.beautify_tool_main), FACE(R.string.beautify_tool_face), FACE_FIX(R.string.beautify_tool_face_fix),
    BLEMISH_FIX(R.string.beautify_tool_blemish_fix), RED_EYE_REMOVAL(R.string.beautify_tool_red_eye_removal),
    SMOOTH(R.string.beautify_tool_smooth), SKIN_TONE(R.string.beautify_tool_skin_tone), RELIGHT(R.string.beautify_tool_relight),
    HD_PORTRAIT(R.string.beautify_tool_hd_portrait), HAIR_COLOR(R.string.beautify_tool_hair_color),
    TEETH_WHITEN(R.string.beautify_tool_teeth_whiten), WRINKLE(R.string.beautify_tool_wrinkle), AUTO(R.string.beautify_tool_auto),
    BODY_HEIGHT(R.string.beautify_tool_body_height), RESHAPE(R.string.beautify_tool_reshape), LOOKS(R.string.beautify_tool_looks),
    HAIR_STYLE(R.string.beautify_tool_hair_style);

    /**
     * Computed on each access: TEETH_WHITEN gives "teeth_whiten", and Locale.ROOT keeps the result
     * the same whatever the device language.
     */
    val toolName: String get() = name.lowercase(Locale.ROOT)
}
