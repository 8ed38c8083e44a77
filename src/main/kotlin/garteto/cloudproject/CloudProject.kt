package garteto.cloudproject

/** A project saved in the user's cloud storage. */
data class CloudProject(val id: String, val name: String, val itemType: String, val historyId: String?, val updatedAt: Long)
