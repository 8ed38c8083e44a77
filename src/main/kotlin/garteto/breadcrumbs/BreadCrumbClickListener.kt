package garteto.breadcrumbs

/** A tap on a breadcrumb. */
fun interface BreadCrumbClickListener {
    /**
     * Gets the tapped crumb's model; as a fun interface, it can be given as a lambda.
     */
    fun onClick(item: BreadCrumbsUiModel)
}
