/*
 * Listener contract with one hook for opening and one for closing.
 */
package garteto.sidesheet;

public interface SideSheetListener {
    void onOpen();
    void onClose();
}
