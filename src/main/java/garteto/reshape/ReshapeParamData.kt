/*
 * Bundles a reshape tool with optional license, new-badge and premium-badge strings.
 */
package garteto.reshape

import com.ixmebex.studio.impl.reshape.bottomNavigationBar.ReshapeTool

data class ReshapeParamData(val reshapeTool: ReshapeTool, val license:String?, val newBadge: String?, val premiumBadge: String?)
