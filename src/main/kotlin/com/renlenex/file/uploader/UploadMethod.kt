/*
 * Names the two HTTP request methods an upload can be sent with.
 */
package com.renlenex.file.uploader

enum class UploadMethod { POST, PUT }
