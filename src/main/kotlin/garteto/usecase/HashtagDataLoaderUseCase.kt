package garteto.usecase

import com.renlenex.image.ImageItem
import garteto.hashtagload.HashtagLoadParams
import garteto.hashtagload.HashtagLoadResult

/** Loads a hashtag page's images: the first page, then each next page after the images shown. */
interface HashtagDataLoaderUseCase {
    suspend fun executeLoad(params: HashtagLoadParams): HashtagLoadResult
    /**
     * list is the images already shown; the next page follows after them.
     */
    suspend fun executeLoadMoreWith(list: List<ImageItem>): HashtagLoadResult
}
