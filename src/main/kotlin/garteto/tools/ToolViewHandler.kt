/*
 * Lets code in this package refer to PreviewToolHandler as ToolViewHandler.
 */
package garteto.tools

typealias ToolViewHandler = garteto.preview.PreviewToolHandler
