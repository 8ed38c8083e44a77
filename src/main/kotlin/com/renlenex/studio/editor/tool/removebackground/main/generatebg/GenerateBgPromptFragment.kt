package com.renlenex.studio.editor.tool.removebackground.main.generatebg

import androidx.fragment.app.Fragment

/** The prompt of the generated background; back leaves it. */
class GenerateBgPromptFragment : Fragment()
