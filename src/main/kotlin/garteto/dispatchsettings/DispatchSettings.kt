package garteto.dispatchsettings

/** A setting of the event dispatch, as a string. */
class DispatchSettings(val stringValue: String?)
