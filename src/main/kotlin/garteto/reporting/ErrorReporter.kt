package garteto.reporting

import com.renlenex.logger.PALog

/** Reports what led up to an error. */
object ErrorReporter {
    @JvmStatic
    fun leaveBreadcrumb(message: String) {
        PALog.d("Breadcrumb", message)
    }

    @JvmStatic
    fun report(throwable: Throwable) = PALog.reportException(throwable)

    @JvmStatic
    fun e(throwable: Throwable) = report(throwable)

    /** [message], with [throwable] when there is one. */
    @JvmStatic
    fun log(message: String, throwable: Throwable?) = PALog.e("ErrorReporter", message, throwable)
}
