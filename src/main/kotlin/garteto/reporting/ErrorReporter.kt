package garteto.reporting

import com.renlenex.logger.PALog

/** Reports what led up to an error. */
object ErrorReporter {
    @JvmStatic
    fun leaveBreadcrumb(message: String) {
        PALog.d("Breadcrumb", message)
    }
}
