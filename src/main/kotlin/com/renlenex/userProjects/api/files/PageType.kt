package com.renlenex.userProjects.api.files

/** The pages of the user's files screen. */
enum class PageType { FILES, SHARED_WITH_ME, MY_POSTS;

    /**
     * The lowercase name, so SHARED_WITH_ME gives "shared_with_me".
     */
    val value: String get() = name.lowercase()
}
