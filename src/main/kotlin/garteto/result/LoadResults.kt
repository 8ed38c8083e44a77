package garteto.result

/** A loaded list's states under the names that the move-to-folder list reads. */
typealias SuccessResult<T> = garteto.loadstate.Success<T>
/**
 * These are aliases only: a check against ErrorResult is a check against loadstate's Failure.
 */
typealias ErrorResult = garteto.loadstate.Failure
