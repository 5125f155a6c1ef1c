/*
 * Turns a JSON string holding coordinates into an Android Location through CoordinatesUtils, using
 * the separator and provider name given at construction. An empty string yields null instead of a
 * Location.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import android.location.Location;

import ba.bstelecom.ba.bihamkapp.utils.CoordinatesUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class DataApiLocationDeserializer implements JsonDeserializer<Location> {
    /**
     * The separator between the coordinate parts and the provider name given to each Location
     * built; both are fixed per instance.
     */
    private final String mSeparator;
    private final String mProvider;

    @Inject
    public DataApiLocationDeserializer(String separator, String provider) {
        mSeparator = separator;
        mProvider = provider;
    }

    @Override
    public Location deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        String locationInString = jsonElement.getAsString();

        Location location = null;

        if(!"".equals(locationInString)){
            location = CoordinatesUtils.getLocationFromCoordinatesString(locationInString, mSeparator, mProvider);
        }

        return location;
    }
}
