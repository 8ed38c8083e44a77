package garteto.typography

import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography

/** A text style: size step and weight. */
data class TypographyModel(val typography: Typography, val fontWeight: FontWights)
