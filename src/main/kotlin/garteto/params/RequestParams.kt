package garteto.params

import com.renlenex.studio.apiv3.model.ParamWithUserData

/** A paged request's parameters: the user ids asked for. */
open class RequestParams : ParamWithUserData {
    /**
     * Empty until set; all the ids are kept in this one string.
     */
    override var userIds: String = ""
}
