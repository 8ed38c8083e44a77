package com.renlenex.userProjects.api.data

/** The app a cloud project was made in. */
enum class SourcePlatform { ANDROID, IOS, WEB }
