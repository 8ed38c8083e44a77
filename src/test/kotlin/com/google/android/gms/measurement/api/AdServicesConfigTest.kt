/*
 * Reads the ad services XML resource and checks that its root element is ad-services-config and
 * that the first element inside it is attribution.
 */
package com.google.android.gms.measurement.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class AdServicesConfigTest {
    @Test
    fun theMeasurementApiIdNamesTheAdServicesConfig() {
        val parser = ApplicationProvider.getApplicationContext<Context>().resources.getXml(R.xml.ga_ad_services_config)
        // next() also returns the document start and text events, so each loop skips ahead to the
        // following start tag.
        while (parser.next() != XmlPullParser.START_TAG) continue
        assertEquals("ad-services-config", parser.name)
        while (parser.next() != XmlPullParser.START_TAG) continue
        assertEquals("attribution", parser.name)
    }
}
