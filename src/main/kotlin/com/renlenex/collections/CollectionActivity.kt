package com.renlenex.collections

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import garteto.callbacks2.LambdaDispatcher
import garteto.player.PlayerManager
import kotlinx.parcelize.Parcelize

/** What to save to a collection: the item, its [position] in the list it was picked from, and where the save was asked from. */
@Parcelize
data class CollectionSaveParams(val position: Int, val itemId: String?, val source: String) : Parcelable {
    /** The item at [position] of a list. */
    constructor(position: Int, item: com.renlenex.image.ImageItem, source: String) : this(position, item.id().toString(), source)
}

/** A collection's screen: it plays the collection's videos through its player manager once that is ready. */
class CollectionActivity : AppCompatActivity() {
    var playerManager: PlayerManager? = null
    private val viewModel: CollectionViewModel by viewModels()

    /** Selecting items: the bottom action bar and select-all show, the tabs and the add button don't. */
    var isSelectionMode = false
    var showFab = true
    var defaultSelectionMode = false
    val supportFragmentsEnabled = true
    lateinit var bottomActionBar: View
    lateinit var selectAllButton: CheckBox
    var deselectItemMenu: MenuItem? = null
    var tabLayout: TabLayout? = null

    fun collectionViewModel(): CollectionViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabLayout = TabLayout(this)
        selectAllButton = CheckBox(this).apply { visibility = View.GONE }
        bottomActionBar = LinearLayout(this).apply { visibility = View.GONE }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout); addView(selectAllButton); addView(bottomActionBar)
        })
        viewModel.selectionMode.observe(this) { LambdaDispatcher(this, 1).invoke(it) }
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
