package com.renlenex.growth.videotutorial.player.exoplayercontainer

/** The video tutorial player's control buttons. */
enum class ControlButtonsEnum { PLAY, PAUSE, FORWARD }
