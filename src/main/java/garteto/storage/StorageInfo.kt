/*
 * Holds a storage state, total and used amounts, percent used and plan.
 */
package garteto.storage

data class StorageInfo (
    val state : StorageState,
    val totalStorage: Long,
    val usedStorage : Long,
    val usedPercent : Int,
    val subscriptionPlan : String,
) {

}
