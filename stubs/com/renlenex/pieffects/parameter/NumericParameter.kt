// Stand-in for the effects library's numeric parameter (the renderer is not rebuilt): a parameter's number.
package com.renlenex.pieffects.parameter

class NumericParameter(var value: Number)
