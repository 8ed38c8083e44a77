/*
 * Checks how the chooser's tab creator, fetched from Koin's global context and cast to
 * ChooserTabCreatorImpl, turns each collection tab type into a tab, with types a method lacks
 * falling back to MEDIA. It runs under Robolectric so Android classes resolve.
 */
package rensatix.tfarc.rotinom

import com.renlenex.collections.Collection
import garteto.chooser.TabCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import rensatix.tfarc.rotinom.collections.CollectionTabType

@RunWith(RobolectricTestRunner::class)
class ChooserTabCreatorTest {

    /**
     * As a getter it looks the creator up on each use; the cast throws if another TabCreator
     * implementation is bound.
     */
    private val creator get() = GlobalContext.get().get<TabCreator>() as ChooserTabCreatorImpl
    private fun config(type: CollectionTabType) = ChooserOpenConfig(tabType = type, source = "editor")

    @Test
    fun eachTabTypeGetsItsOwnFactoryAndTheRestFallBackToMedia() {
        val analytics = ChooserAnalyticsData(source = "chooser")
        // createTab keeps MEDIA, REPLAY and STICKER, and maps WORKSPACE and FONT to MEDIA.
        assertEquals(
            listOf(CollectionTabType.MEDIA, CollectionTabType.MEDIA, CollectionTabType.REPLAY, CollectionTabType.STICKER, CollectionTabType.MEDIA),
            listOf(CollectionTabType.MEDIA, CollectionTabType.WORKSPACE, CollectionTabType.REPLAY, CollectionTabType.STICKER, CollectionTabType.FONT)
                .map { creator.createTab(config(it)).type }
        )
        // createTabForConfig also keeps FONT, SHAPE and TEMPLATE, so only WORKSPACE becomes MEDIA.
        assertEquals(
            listOf(CollectionTabType.FONT, CollectionTabType.SHAPE, CollectionTabType.TEMPLATE, CollectionTabType.MEDIA),
            listOf(CollectionTabType.FONT, CollectionTabType.SHAPE, CollectionTabType.TEMPLATE, CollectionTabType.WORKSPACE)
                .map { creator.createTabForConfig(config(it), analytics).type }
        )
        val titled = creator.createTabWithTitle(config(CollectionTabType.STICKER), analytics, "Stickers")
        // The source comes from the analytics data, "chooser", not from the config's "editor".
        assertEquals(listOf(CollectionTabType.STICKER, "Stickers", "chooser"), listOf(titled.type, titled.title, titled.source))
        // The type comes from the REPLAY argument, not the config's STICKER; title and id come
        // from the collection.
        val collection = creator.createCollectionTab(Collection("c1", "Trips"), CollectionTabType.REPLAY, config(CollectionTabType.STICKER), analytics)
        assertEquals(listOf(CollectionTabType.REPLAY, "Trips", "c1"), listOf(collection.type, collection.title, collection.collectionId))
    }
}
