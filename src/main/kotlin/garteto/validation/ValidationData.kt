package garteto.validation

/** Whether a feature of one kind of layer contents is premium. */
data class ValidationData(val isPremium: Boolean)
