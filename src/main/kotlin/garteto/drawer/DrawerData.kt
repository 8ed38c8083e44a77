package garteto.drawer

/** The state that an editor drawer draws from. */
interface DrawerData
