package garteto.usecase

/** A piece of work that a screen's view model runs off the main thread; [run] gives its result. */
abstract class CommonUseCase<R> {
    /**
     * Blocking; call it off the main thread.
     */
    abstract fun run(): R

    /** A remix of the item [itemId] by the user [userId], prepared under the app's [internalPath]. */
    class RemixParams(val internalPath: String, val itemId: Long, val userId: Long?)
}
