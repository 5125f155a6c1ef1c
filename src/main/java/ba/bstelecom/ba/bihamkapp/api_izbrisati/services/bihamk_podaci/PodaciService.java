package ba.bstelecom.ba.bihamkapp.api_izbrisati.services.bihamk_podaci;

import ba.bstelecom.ba.bihamkapp.api_izbrisati.services.bihamk_podaci.data.Radar;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiInterceptor;
import ba.bstelecom.ba.bihamkapp.utils.KoordinateUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The older client of the data API, still used by the radar alert service. Radars come as in
 * DataApiService.getRadars; the Gson that reads them registers the two deserializers below.
 */
public interface PodaciService {

    @GET("radars")
    Call<List<Radar>> getRadars();

    /**
     * Adds the api_token query parameter, as the data API client does.
     */
    class BihamkPodaciServiceInterceptor extends DataApiInterceptor {
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" as a wall-clock time in Europe/Sarajevo; an empty or unreadable
     * value gives null.
     */
    class PodaciDateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A new format is made on each call, since SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // A fixed zone makes the same string give the same instant whatever the device's zone
            // is.
            format.setTimeZone(TimeZone.getTimeZone("Europe/Sarajevo"));
            try {
                return format.parse(json.getAsString());
            } catch (ParseException e) {
                return null;
            }
        }
    }

    /**
     * Builds a Radar from one radar object: the "lat,lng" coordinates, the title as description and
     * the validity dates through the registered Date deserializer.
     */
    class RadarDeserializer implements JsonDeserializer<Radar> {
        @Override
        public Radar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A missing "id" throws here and fails the parse of the whole list; the string fields
            // go through string() and may be null.
            JsonObject radar = json.getAsJsonObject();
            return new Radar(
                    radar.get("id").getAsInt(),
                    KoordinateUtils.getLocationFromCoordinatesString(string(radar, "coordinates")),
                    string(radar, "title"),
                    context.deserialize(radar.get("valid_from"), Date.class),
                    context.deserialize(radar.get("valid_to"), Date.class));
        }

        /**
         * Both a missing key and a JSON null give null, where calling getAsString on them would
         * throw.
         */
        private static String string(JsonObject object, String key) {
            JsonElement value = object.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }
}
