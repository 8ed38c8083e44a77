package com.renlenex.draw

import androidx.appcompat.app.AppCompatActivity

/** Syncs a drawing project before it opens; a failed sync says so and closes. */
class DrawProjectSyncActivity : AppCompatActivity()
