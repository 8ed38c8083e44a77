package garteto.usecase

import com.renlenex.image.ImageItem

/** Gives the images of [list] that share [item]'s id its state. */
interface UpdateHashtagImageUseCase {
    /**
     * Matches by id, so every image sharing that id gets item's state.
     */
    suspend fun execute(item: ImageItem, list: List<ImageItem>): List<ImageItem>
}
