package garteto.videograph

import garteto.settings.RemoteSettings

/** The settings that the video graph is built with, from the app's settings. */
class VideoGraphSettings(val remoteSettings: RemoteSettings)
