package com.ixmebex.studio.impl.common.errorHandling

/** How a tool's apply ended: done, failed, or with a notice to show. */
enum class ApplyType { Success, Error, Notification }
