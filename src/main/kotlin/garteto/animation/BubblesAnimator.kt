package garteto.animation

/** Animates the word bubbles of the blooper editor; a bubble being deleted holds the state below. */
class BubblesAnimator {
    /** Set while a bubble's delete animation runs. */
    var isDeleting = false

    /** Called once when the running delete animation has completed. */
    var onDeleteCompleted: (() -> Unit)? = null
}
