/*
 * Encodes one telemetry event three ways: to JSON through registered Firebase encoders, to
 * protobuf bytes through zzdo, and through a Parcel round trip. The protobuf encoder's map has no
 * entry for zzmr. A nested message therefore encodes on its own, but the whole event is refused.
 */
package com.google.android.gms.internal.mlkit_vision_barcode

import android.os.Parcel
import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeTelemetryEncodingTest {
    /**
     * One zzmr in the list and one zzma; the JSON test shows them as deviceInfos and errorInfo.
     */
    private val event = zzmn(listOf(zzmr(2, "gpu")), zzma("vision", 13))

    @Test
    fun anEventIsWrittenToJsonWithTheFieldsItsEncodersDeclare() {
        val json = JsonDataEncoderBuilder()
            .registerEncoder(zzmn::class.java, zzhf.zza)
            .registerEncoder(zzmr::class.java, zzik.zza)
            .registerEncoder(zzma::class.java, zzig.zza)
            .build().encode(event)
        assertEquals(
            """{"deviceInfos":[{"stageId":2,"device":"gpu"}],"errorInfo":{"errorSpace":"vision","errorCode":13}}""",
            json,
        )
    }

    @Test
    fun theProtobufEncoderWritesEachFieldUnderItsTagAndRefusesUnregisteredTypes() {
        val encoder = zzdo(mapOf(zzma::class.java to zzig.zza, zzmn::class.java to zzhf.zza), emptyMap<Any, Any>(), zzdm.zza)
        // field 1 "vision" (length-delimited), field 2 = 13 (varint)
        val errorInfo = byteArrayOf(0x0a, 6) + "vision".toByteArray() + byteArrayOf(0x10, 13)
        // Each tag is the field number shifted left by 3, plus the wire type: 0x0a = 1 shl 3 or 2
        // (length-delimited), and 0x10 = 2 shl 3 or 0 (varint).
        assertArrayEquals(errorInfo, encoder.zza(zzma("vision", 13)))
        // the nested message under field 2 of the event; its unregistered device info is refused
        assertArrayEquals(byteArrayOf(0x12, errorInfo.size.toByte()) + errorInfo, encoder.zza(zzmn(null, zzma("vision", 13))))
        val error = assertThrows(EncodingException::class.java) { encoder.zza(event) }
        assertEquals("Couldn't find encoder for type " + zzmr::class.java.canonicalName, error.message)
    }

    @Test
    fun aDriverLicenceComesBackFromItsParcel() {
        val licence = zzi("DL", "Ann", "B", "Lee", "1 Road", "Town", "CA", "90001", "D123", "2030-01-01", "2020-01-01", "1990-05-06", "F", "US")
        val parcel = Parcel.obtain()
        licence.writeToParcel(parcel, 0)
        // Writing advances the parcel's position, so it is reset to 0 before reading back.
        parcel.setDataPosition(0)
        val copy = zzi.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(licence.zza, licence.zzh, licence.zzn), listOf(copy.zza, copy.zzh, copy.zzn))
        assertEquals("Lee", copy.zzd)
    }
}
