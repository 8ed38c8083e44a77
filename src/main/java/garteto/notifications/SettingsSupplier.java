/*
 * Function0 whose result depends on the index fixed at construction. Index 0 forces a class to
 * initialize and returns Unit. Any other index builds an enum serializer for the MeasurementUnit
 * enum.
 */
package garteto.notifications;

import com.google.android.fcm.PAFirebaseInstanceIDService;
import com.renlenex.media.Replay;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumsKt;

public final class SettingsSupplier implements Function0<Object> {
    public final int index;

    public SettingsSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Reading the static field makes sure the service class is initialized.
                int i = PAFirebaseInstanceIDService.initMarker;
                return Unit.INSTANCE;
            default:
                // A new serializer is built on each call, with the three names PIXEL, CENTIMETER
                // and INCH and three null annotation entries.
                return EnumsKt.createMarkedEnumSerializer("com.renlenex.media.Replay.Settings.ApplicationPdf.MeasurementUnit", Replay.Settings.ApplicationPdf.MeasurementUnit.values(), new String[]{"PIXEL", "CENTIMETER", "INCH"}, new Annotation[][]{null, null, null});
        }
    }
}
