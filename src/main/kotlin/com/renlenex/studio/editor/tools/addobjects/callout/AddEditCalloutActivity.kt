package com.renlenex.studio.editor.tools.addobjects.callout

import androidx.appcompat.app.AppCompatActivity

/** Adds or edits a callout; cancelling leaves with RESULT_CANCELED. */
class AddEditCalloutActivity : AppCompatActivity()
