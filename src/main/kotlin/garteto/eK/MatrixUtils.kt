package garteto.eK

/** Conversions between the 3x3 matrices of android.graphics.Matrix and the graph's column-major 4x4 ones. */
object MatrixUtils {
    /** The row-major 3x3 [values] (scale, skew, translate) as the column-major 4x4 [out]. */
    fun convert(values: FloatArray, out: FloatArray) {
        // Zeroing first leaves nothing of an earlier matrix in out, since only twelve slots are
        // written.
        out.fill(0f)
        out[0] = values[0]; out[4] = values[1]; out[12] = values[2]
        out[1] = values[3]; out[5] = values[4]; out[13] = values[5]
        // The perspective row lands in row 3 of the 4x4: out[3], out[7], out[15].
        out[3] = values[6]; out[7] = values[7]; out[15] = values[8]
        out[10] = 1f
    }
}
