package com.torletor.hashtags.data.main.images.usecase

import com.renlenex.coroutine.withDefaultContext
import com.renlenex.image.ImageItem
import garteto.usecase.UpdateHashtagImageUseCase

class UpdateHashtagImageUseCaseImpl : UpdateHashtagImageUseCase {
    override suspend fun execute(
        item: ImageItem,
        list: List<ImageItem>
    ): List<ImageItem> = withDefaultContext {
        // Copies the state of the given item onto every entry with the same id
        list.forEach {
            if (it.id() == item.id())
                it.updateState(item.state())
        }
        // This returns the same list instance, not a copy. If no id matches, it comes back
        // unchanged.
        list
    }
}
