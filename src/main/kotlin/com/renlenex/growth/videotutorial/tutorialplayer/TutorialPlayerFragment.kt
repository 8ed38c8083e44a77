package com.renlenex.growth.videotutorial.tutorialplayer

import androidx.fragment.app.Fragment

/** The video tutorial player, laid over the screen that opened it; closing removes it. */
class TutorialPlayerFragment : Fragment()
