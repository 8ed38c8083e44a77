package com.renlenex.studio.editor.tool.aienhance

/** What the AI enhance screen was asked to do. */
enum class AiEnhanceActionState { SAVE }
