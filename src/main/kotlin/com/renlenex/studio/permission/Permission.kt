package com.renlenex.studio.permission

import android.Manifest
import android.os.Build

/** The runtime permissions that the app asks for, each with the Android permission that it stands for. */
enum class Permission(val permission: String) {
    CONTACTS_PERMISSION(Manifest.permission.READ_CONTACTS),
    STORAGE_PERMISSION(
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    ),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
}
