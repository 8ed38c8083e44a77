package garteto.params

/** A tool's parameter: its value, where it has one, and its index (the wrinkle fix's intensity). */
class ParamHolder(val value: Number?, val index: Int)
