/*
 * Holds a replaceable list of ad positions for sharing.
 */
package garteto.ads

data class ShareAdInfo(
    var adPosition: List<Int>,
)
