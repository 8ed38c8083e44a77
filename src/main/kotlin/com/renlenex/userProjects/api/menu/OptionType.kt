package com.renlenex.userProjects.api.menu

/** An action of the user-projects option menu. */
enum class OptionType {
    /**
     * actionName is the lowercase name, so MOVE_TO_FOLDER gives "move_to_folder"; renaming a
     * constant changes it.
     */
    SELECT,
    UPLOAD,
    ADD_FOLDER,
    BRAND_KIT,
    MOVE_TO_FOLDER,
    DUPLICATE,
    RENAME,
    DELETE,
    DOWNLOAD,
    EDIT_FOLDER,
    EDIT_PARENT_FOLDER,
    POST_TO_RENLENEX,
    MOVE_TO_PROFILE,
    LIST_VIEW,
    GRID_VIEW,
    VIEW_ORIGINAL_POST,
    SHARE_WITH,
    COPY_LINK;

    /** The option's name in analytics and menu results. */
    val actionName: String get() = name.lowercase()
}
