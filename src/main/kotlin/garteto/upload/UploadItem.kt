package garteto.upload

import androidx.work.WorkInfo

/** An upload to My Files as its progress shows it: its preview image and its work (null when the work is gone). */
data class UploadItem(val id: String, val imageUrl: String, val workInfo: WorkInfo?)
