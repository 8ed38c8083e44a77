/*
 * Final class with no members.
 */
package garteto.inputmethod;

public final class ImeHelper {
}
