package com.socialin.android.photo.draw

import androidx.appcompat.app.AppCompatActivity

/** The drawing editor. */
class DrawingActivityNew : AppCompatActivity()
