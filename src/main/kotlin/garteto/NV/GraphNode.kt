package garteto.NV

/** A node of the video editor's layer graph. */
interface GraphNode
