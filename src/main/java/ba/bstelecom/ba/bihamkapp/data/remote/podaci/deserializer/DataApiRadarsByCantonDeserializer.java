/*
 * Builds a list of radars grouped by canton from a JSON object holding a cantons array and a
 * radars object keyed by canton id. Each canton is parsed with the injected Gson. Its radar array
 * is then looked up, parsed as RadarRaw items and mapped through RadarRawRadarEntityMapper, which
 * also drops entries that map to null. The output follows the order of the cantons array.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import ba.bstelecom.ba.bihamkapp.data.mapper.RadarRawRadarEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.model.CantonEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarsByCantonEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.model.RadarRaw;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.BaseDataApiGson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DataApiRadarsByCantonDeserializer implements JsonDeserializer<List<RadarsByCantonEntity>> {
    private Gson gson;
    private RadarRawRadarEntityMapper radarRawRadarEntityMapper;

    @Inject
    public DataApiRadarsByCantonDeserializer(@BaseDataApiGson Gson gson, RadarRawRadarEntityMapper radarRawRadarEntityMapper) {
        this.gson = gson;
        this.radarRawRadarEntityMapper = radarRawRadarEntityMapper;
    }

    @Override
    public List<RadarsByCantonEntity> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<RadarsByCantonEntity> radarsByCantons = new ArrayList<>();

        JsonObject jsonObject = json.getAsJsonObject();
        // If the cantons or radars key is missing, get returns null and the chained call throws a
        // NullPointerException.
        JsonArray cantons = jsonObject.get("cantons").getAsJsonArray();
        JsonObject radarsObject = jsonObject.get("radars").getAsJsonObject();

        for (JsonElement cantonJsonElement : cantons) {
            RadarsByCantonEntity radarsByCanton = new RadarsByCantonEntity();
            CantonEntity canton = gson.fromJson(cantonJsonElement, CantonEntity.class);
            radarsByCanton.setCantonEntity(canton);

            // Radar keys are canton ids written as strings, so canton id 4 reads radars["4"].
            JsonElement radarsJsonArray = radarsObject.get(String.valueOf(canton.getId()));

            List<RadarEntity> radarEntities;
            if (radarsJsonArray != null) {
                JsonArray jsonArray = radarsJsonArray.getAsJsonArray();
                // The anonymous TypeToken keeps the generic List<RadarRaw> type, so Gson builds
                // RadarRaw elements rather than generic maps.
                radarEntities = radarRawRadarEntityMapper.mapAndFilterMappedNulls(gson.fromJson(jsonArray, new TypeToken<List<RadarRaw>>() {}.getType()));
            } else {
                // A canton with no entry in radars still appears in the result, with an empty
                // list.
                radarEntities = new ArrayList<>();
            }

            radarsByCanton.setRadarEntities(radarEntities);

            radarsByCantons.add(radarsByCanton);
        }

        return radarsByCantons;
    }


}
