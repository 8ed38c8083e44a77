package garteto.posts

/** A post of a list, with the link it opens. */
class PostItem(val link: String?)
