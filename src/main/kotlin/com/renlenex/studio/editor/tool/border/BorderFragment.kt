package com.renlenex.studio.editor.tool.border

import com.renlenex.editor.base.EditorFragment

/** The editor's border tool. */
class BorderFragment : EditorFragment()
