package com.renlenex.upload.model

/** One item queued for upload; built empty and filled by its builder. */
class UploadItem
