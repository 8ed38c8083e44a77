/*
 * Declares an interface with no methods; implementing it adds only a type.
 */
package garteto.toolactions;

public interface ToolMarker {
}
