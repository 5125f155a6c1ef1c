/*
 * Groups a flat JSON array of locations into one entry per city. Each element is parsed with the
 * injected Gson into a BihamkLocationEntity and appended to its city's list. The lists are keyed
 * by city id in a LinkedHashMap, so cities appear in the order they are first met. Each city
 * entity is built from the first location seen for that id.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import ba.bstelecom.ba.bihamkapp.data.model.BihamkLocationEntity;
import ba.bstelecom.ba.bihamkapp.data.model.BihamkLocationsByCityEntity;
import ba.bstelecom.ba.bihamkapp.data.model.CityEntity;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.BaseDataApiGson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DataApiBihamkLocationsByCitiesDeserializer implements JsonDeserializer<List<BihamkLocationsByCityEntity>> {
    private Gson gson;

    @Inject
    public DataApiBihamkLocationsByCitiesDeserializer(@BaseDataApiGson Gson gson) {
        this.gson = gson;
    }

    @Override
    public List<BihamkLocationsByCityEntity> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray locationsList = json.getAsJsonArray();

        if (locationsList != null) {
            // Insertion order is kept: city ids 5, 3, 5 yield cities [5, 3], with city 5 holding
            // two locations.
            Map<Integer, BihamkLocationsByCityEntity> bihamkLocationsByCityMap = new LinkedHashMap<>();

            for (JsonElement locationJsonElement : locationsList) {
                BihamkLocationEntity bihamkLocationEntity = gson.fromJson(locationJsonElement, BihamkLocationEntity.class);

                int cityId = bihamkLocationEntity.getCityId();
                // ignore locations without a valid (positive) city id
                if(cityId > 0) {
                    if (!bihamkLocationsByCityMap.containsKey(cityId))
                        bihamkLocationsByCityMap.put(cityId, new BihamkLocationsByCityEntity(new CityEntity(cityId, bihamkLocationEntity.getCity()), new ArrayList<>()));

                    bihamkLocationsByCityMap.get(cityId).getLocations().add(bihamkLocationEntity);
                }
            }

            return new ArrayList<>(bihamkLocationsByCityMap.values());
        }
        // Null is returned here rather than an empty list.
        return null;
    }
}
