/*
 * Describes a user as a value: id, handle, display name, photo and verification state, with
 * equality, hashing and text built from all six properties.
 */
package garteto.y20

class SimpleUser(
    val userId: Long,
    val username: String,
    val name: String,
    val verifiedType: String?,
    val photo: String,
    val isVerified: Boolean
) {
    /**
     * The no-argument form fills a zero id, empty strings, a null verifiedType and false. Every
     * user built this way is equal to every other one built the same way.
     */
    constructor() : this(
        0,
        "",
        "",
        null,
        "",
        false
    )

    /**
     * Checks the fields in a different order from the constructor. The result is the same as long
     * as all six are compared, and hashCode below uses the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleUser) return false

        if (userId != other.userId) return false
        if (username != other.username) return false
        if (name != other.name) return false
        if (isVerified != other.isVerified) return false
        if (verifiedType != other.verifiedType) return false
        if (photo != other.photo) return false

        return true
    }

    /**
     * A null verifiedType adds 0, so it hashes like any other value whose hash is zero.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isVerified.hashCode()
        result = 31 * result + (verifiedType?.hashCode() ?: 0)
        result = 31 * result + photo.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleUser(userId=$userId, username=$username, name=$name, isVerified=$isVerified, verifiedType=$verifiedType, photo=$photo)"
    }
}
