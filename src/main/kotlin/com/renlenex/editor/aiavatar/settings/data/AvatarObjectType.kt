package com.renlenex.editor.aiavatar.settings.data

/** Whom an AI avatar shows, as the gender chooser offers it. */
enum class AvatarObjectType { FEMALE, MALE, OTHER }
