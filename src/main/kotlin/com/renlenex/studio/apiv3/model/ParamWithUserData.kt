package com.renlenex.studio.apiv3.model

/** Request parameters that carry a comma-separated list of user ids. */
interface ParamWithUserData {
    /**
     * The ids are joined by commas, as in "12,34". The property is settable, so a request can fill
     * it in.
     */
    var userIds: String
}
