package com.renlenex.userProjects.api.analytics

/** The kind of item that an options menu is opened for. */
enum class ItemType { PROJECT, FOLDER, FILE }
