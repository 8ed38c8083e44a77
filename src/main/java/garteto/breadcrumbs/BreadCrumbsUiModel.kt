/*
 * Holds one breadcrumb: its display name, whether it is highlighted, and an optional folder id.
 * equals and hashCode use all three fields, and a null id hashes as 0, so two crumbs are equal
 * only when every field matches.
 */
package garteto.breadcrumbs

data class BreadCrumbsUiModel(
    val name: String,
    val isSelected: Boolean,
    val id: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BreadCrumbsUiModel) return false

        if (name != other.name) return false
        if (isSelected != other.isSelected) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }
}
