package garteto.imagebrowser

/** An item that the image browser shows on a page of its own. */
interface BrowserItem
