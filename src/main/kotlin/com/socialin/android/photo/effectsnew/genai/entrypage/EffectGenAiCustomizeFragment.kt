package com.socialin.android.photo.effectsnew.genai.entrypage

import androidx.fragment.app.Fragment

/** The gen-AI effects' customize page. */
class EffectGenAiCustomizeFragment : Fragment()
