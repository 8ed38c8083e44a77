package com.renlenex.collections

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import garteto.player.PlayerManager
import kotlinx.parcelize.Parcelize

/** What to save to a collection: the item, and where the save was asked from. */
@Parcelize
data class CollectionSaveParams(val collectionId: Long, val itemId: String?, val source: String) : Parcelable {
    /** The item at [position] of a list. */
    constructor(position: Int, item: com.renlenex.image.ImageItem, source: String) : this(position.toLong(), item.id().toString(), source)
}

/** A collection's screen: it plays the collection's videos through its player manager once that is ready. */
class CollectionActivity : AppCompatActivity() {
    var playerManager: PlayerManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getParcelableExtra<CollectionSaveParams>(EXTRA_SAVE_PARAMS)?.itemId
    }

    companion object {
        const val EXTRA_SAVE_PARAMS = "extra.collection.save.params"

        fun onPlayerManagerReady(activity: CollectionActivity, playerManager: PlayerManager) {
            activity.playerManager = playerManager
            playerManager.attach(activity)
        }
    }
}
