package com.renlenex.userProjects.api.files

/** Which items the user's files screen lists. */
enum class Filter { ALL, FOLDERS }
