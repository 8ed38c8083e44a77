package com.renlenex.analytics.internal.persistance

import garteto.Bi.RawBatchPart
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream

/**
 * Reads and appends the parts of the batch files in [fileDirectory]: each part is its type's bytes and its payload,
 * each after its length. A part cut short at the end of a file is not read.
 */
class BatchFileReaderWriter(private val fileDirectory: File) {

    fun write(file: File, typeBytes: ByteArray, payload: String) {
        // Creates the folder that FileOutputStream needs; without it the stream throws
        // FileNotFoundException.
        fileDirectory.mkdirs()
        val bytes = payload.toByteArray()
        // true appends, so each call adds one part to the end of the file.
        DataOutputStream(FileOutputStream(file, true).buffered()).use {
            // Lengths count bytes: a type of 3 bytes and the payload "{}" take 4+3+4+2 = 13 bytes.
            it.writeInt(typeBytes.size)
            it.write(typeBytes)
            it.writeInt(bytes.size)
            it.write(bytes)
        }
    }

    fun read(file: File): List<RawBatchPart> {
        val parts = mutableListOf<RawBatchPart>()
        // A missing file reads as no parts.
        if (!file.exists()) return parts
        DataInputStream(file.inputStream().buffered()).use { input ->
            try {
                while (true) {
                    val typeBytes = ByteArray(input.readInt()).also(input::readFully)
                    val payload = ByteArray(input.readInt()).also(input::readFully)
                    parts += RawBatchPart(typeBytes, payload)
                }
            } catch (e: EOFException) {
                // the end of the file, or a part cut short
            }
        }
        return parts
    }
}
