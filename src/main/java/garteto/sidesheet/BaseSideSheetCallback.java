/*
 * Abstract SideSheetListener base with no code; concrete subclasses must still implement onOpen
 * and onClose.
 */
package garteto.sidesheet;

public abstract class BaseSideSheetCallback implements SideSheetListener {

}
