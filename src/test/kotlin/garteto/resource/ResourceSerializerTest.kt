/*
 * Checks how Resource JSON is read and written through the shared defaultJson. The "type" field
 * picks the concrete subclass whatever its letter case. toString gives JSON that decodes back to
 * an equal object. A missing or unknown type makes decoding throw SerializationException.
 */
package garteto.resource

import com.renlenex.media.primitives.ResourceId
import garteto.serialization.defaultJson
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ResourceSerializerTest {
    /**
     * Decoding goes through Resource.serializer() rather than a subclass serializer, so the "type"
     * field alone decides which subclass comes back.
     */
    private fun decode(json: String) = defaultJson.decodeFromString(Resource.serializer(), json)

    @Test
    fun theTypeFieldPicksTheResourceWhateverItsCase() {
        // "Photo" is capitalised here while "audio" below is lower case, and both must resolve to
        // their subclasses.
        val photo = decode("""{"id":"p1","location":"files/p1.jpg","type":"Photo","width":640,"height":480}""")
        assertEquals(PhotoResource::class.java, photo.javaClass)
        assertEquals(640, (photo as PhotoResource).width)
        assertEquals(AudioResource(ResourceId("a1"), "a.mp3"), decode("""{"id":"a1","location":"a.mp3","type":"audio"}"""))
    }

    @Test
    fun aResourcePrintsAsJsonThatReadsBackToIt() {
        val svg = SVGResource(ResourceId("s1"), "shapes/star.svg")
        // The expected string fixes the key order as id, location, type, and fixes that the type
        // is written as "SVG".
        assertEquals("""{"id":"s1","location":"shapes/star.svg","type":"SVG"}""", svg.toString())
        assertEquals(svg, decode(svg.toString()))
    }

    @Test
    fun aMissingOrUnknownTypeIsRefused() {
        assertThrows(SerializationException::class.java) { decode("""{"id":"x","location":"y"}""") }
        // The first input has no "type" key at all; the second has one that no subclass accepts.
        assertThrows(SerializationException::class.java) { decode("""{"id":"x","location":"y","type":"mesh"}""") }
    }
}
