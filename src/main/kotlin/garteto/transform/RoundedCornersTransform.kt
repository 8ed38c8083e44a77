package garteto.transform

import com.renlenex.logger.PALog

/** A shrunk callback of the beautify tools, told by its case: 23 is a history step that failed to run, which is logged. */
class RoundedCornersTransform(private val case: Int) : (Throwable) -> Unit {
    /**
     * Every case logs under the same tag, told apart only by its number.
     */
    override fun invoke(error: Throwable) {
        PALog.log("BeautifyHistory", "case $case: ${error.message}")
    }
}
