package com.renlenex.userProjects.api.files

/** How the user's files are laid out. */
enum class ViewType { GRID, LIST }
