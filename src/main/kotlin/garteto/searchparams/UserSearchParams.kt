package garteto.searchparams

/** What a users' page asks for: the search [query], where the page starts and how many users it holds. */
class UserSearchParams(@JvmField var query: String = "", @JvmField var offset: Int = 0, @JvmField var limit: Int = 20)
