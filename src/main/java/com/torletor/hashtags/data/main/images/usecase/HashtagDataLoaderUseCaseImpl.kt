/*
 * Hashtag loading is delegated to HashtagLoaderRepository. Load-more fetches on the IO context and
 * appends the new page after the items already shown, keeping the repository's info and status.
 * Initial load forwards its params unchanged.
 */
package com.torletor.hashtags.data.main.images.usecase

import com.renlenex.coroutine.withIoContext
import com.renlenex.image.ImageItem
import garteto.hashtagload.HashtagLoadParams
import garteto.hashtagload.HashtagLoadResult
import garteto.repository.HashtagLoaderRepository
import garteto.usecase.HashtagDataLoaderUseCase

class HashtagDataLoaderUseCaseImpl(
    private val loaderRepository: HashtagLoaderRepository
) : HashtagDataLoaderUseCase {

    override suspend fun executeLoadMoreWith(list: List<ImageItem>): HashtagLoadResult {
        return withIoContext {
            // load() takes no arguments, so the passed list has no effect on which page is
            // fetched.
            val result = loaderRepository.load()
            // Already loaded items first, then the newly loaded page
            val merged = mutableListOf<ImageItem>()
            merged.addAll(list)
            merged.addAll(result.items)
            // The result is a new list, so the input is left unchanged. For example, 3 existing
            // items plus a 2-item page give 5, with the old items first.
            return@withIoContext HashtagLoadResult(result.info, result.status, merged)
        }
    }

    /**
     * This call does not switch to the IO context as load-more does.
     */
    override suspend fun executeLoad(params: HashtagLoadParams): HashtagLoadResult =
        loaderRepository.loadWithParams(params)
}
