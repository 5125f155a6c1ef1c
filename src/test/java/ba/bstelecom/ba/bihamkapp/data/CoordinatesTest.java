/*
 * Checks that DataApiLocationDeserializer turns a "lat,lng" JSON string into a Location stamped
 * with the provider it was given, and that bad input yields null instead of throwing.
 */
package ba.bstelecom.ba.bihamkapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.location.Location;

import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiLocationDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The data API's "lat,lng" strings, read as the data API's Gson reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoordinatesTest {
    /**
     * The deserializer gets the separator and the provider name it writes into each Location; only
     * Location gets this adapter, so strings still serialize as usual.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Location.class, new DataApiLocationDeserializer(",", "bihamk"))
            .create();

    private Location parse(String coordinates) {
        // The string is first written out as a JSON string literal, so the deserializer receives a
        // JSON primitive, as it would inside a response.
        return gson.fromJson(gson.toJson(coordinates), Location.class);
    }

    @Test
    public void readsLatitudeThenLongitude() {
        // The number before the comma is the latitude.
        Location location = parse("43.8563,18.4131");
        assertEquals(43.8563, location.getLatitude(), 1e-9);
        assertEquals(18.4131, location.getLongitude(), 1e-9);
        assertEquals("bihamk", location.getProvider());
    }

    @Test
    public void emptyMalformedAndOutOfRangeGiveNoLocation() {
        // A missing longitude, a non-number, a latitude above 90 or a longitude above 180 each
        // give null.
        assertNull(parse(""));
        assertNull(parse("43.85"));
        assertNull(parse("43.85,abc"));
        assertNull(parse("91,18.41"));
        assertNull(parse("43.85,181"));
    }
}
