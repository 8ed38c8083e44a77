/*
 * Outcome of preparing a cloud project for editing: a local directory, an exception, or the cloud
 * project flagged as web.
 */
package com.renlenex.userProjects.internal.cloudProject.edit.manager.prepare

import java.io.File
import garteto.userprojects.CloudProject

sealed interface PrepareForEditResult {
    data class Success(val projectDirectory: File) : PrepareForEditResult
    data class Failure(val exception: Exception) : PrepareForEditResult
    data class FailureAsWebProject(val cloudProject: CloudProject) : PrepareForEditResult
}
