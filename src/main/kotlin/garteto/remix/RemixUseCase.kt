package garteto.remix

import com.renlenex.studio.useraction.data.InnerRemixProps
import garteto.usecase.CommonUseCase
import java.io.File

/** A remix ready to open: the item, its author, where it started and its working folder. */
class Remix(val itemId: Long, val userId: Long?, val source: String?, val folder: File)

/** Prepares a remix of [params]' item: makes its working folder under the app's files. */
class RemixUseCase(private val props: InnerRemixProps, private val params: CommonUseCase.RemixParams) :
    CommonUseCase<Remix>() {
    override fun run(): Remix {
        // Each item gets its own folder: item 42 uses remix/42 under internalPath.
        val folder = File(params.internalPath, "remix/" + params.itemId)
        // Passes when the folder already exists or was just made; otherwise throws
        // IllegalStateException.
        check(folder.isDirectory || folder.mkdirs()) { "cannot create $folder" }
        return Remix(params.itemId, params.userId, props.source, folder)
    }
}
