/*
 * Action strings, each prefixed "com.renlenex.action." and distinct from the others. A sender and
 * its listeners must use the same constant for the action to match.
 */
package com.renlenex.localnotification

/** Names of the actions that the app announces to its own listeners. */
object NotifierActions {
    const val ACTION_UPDATE_USER = "com.renlenex.action.UPDATE_USER"
    const val ACTION_UPDATE_USER_SHOP_ITEMS = "com.renlenex.action.UPDATE_USER_SHOP_ITEMS"
    const val ACTION_SEND_CREDIT_INFO = "com.renlenex.action.SEND_CREDIT_INFO"
    const val ACTION_REFRESH_USER_FOLDER = "com.renlenex.action.REFRESH_USER_FOLDER"
    const val ACTION_PHOTO_UNHIDE = "com.renlenex.action.PHOTO_UNHIDE"
    const val ACTION_TAG_FOLLOWING_CHANGED = "com.renlenex.action.TAG_FOLLOWING_CHANGED"
    /**
     * Only the string is defined here; the listener decides what a deleted photo means to it.
     */
    const val ACTION_PHOTO_DELETED = "com.renlenex.action.PHOTO_DELETED"
}
