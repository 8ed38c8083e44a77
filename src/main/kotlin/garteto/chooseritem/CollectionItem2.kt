package garteto.chooseritem

/** A collection shown in the chooser's popup. */
class CollectionItem2
