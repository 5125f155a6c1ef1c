/*
 * Groups a flat JSON array of radars by radar type. A bucket is created up front for each type
 * from RadarTypeEntity.getAllValidRadarTypes, keyed by type id, so every valid type appears in the
 * result even with no radars. Each element is parsed into RadarRaw, mapped to RadarEntity and
 * added to the bucket for its type. Radars whose type has no bucket are skipped.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import ba.bstelecom.ba.bihamkapp.data.mapper.RadarRawRadarEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.model.RadarEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarTypeEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarsByTypesEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.model.RadarRaw;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.BaseDataApiGson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DataApiRadarsByTypesDeserializer implements JsonDeserializer<List<RadarsByTypesEntity>> {
    private Gson gson;
    private RadarRawRadarEntityMapper radarRawRadarEntityMapper;

    @Inject
    public DataApiRadarsByTypesDeserializer(@BaseDataApiGson Gson gson, RadarRawRadarEntityMapper radarRawRadarEntityMapper){
        this.gson = gson;
        this.radarRawRadarEntityMapper = radarRawRadarEntityMapper;
    }

    @Override
    public List<RadarsByTypesEntity> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray radarsList = json.getAsJsonArray();

        if(radarsList != null){
            // A HashMap has no defined order, so the order of types in the returned list is not
            // tied to getAllValidRadarTypes.
            Map<Integer, RadarsByTypesEntity> radarsByTypesMap = new HashMap<>();

            for(RadarTypeEntity radarTypeEntity : RadarTypeEntity.getAllValidRadarTypes()){
                RadarsByTypesEntity radarsByType = new RadarsByTypesEntity(radarTypeEntity, new ArrayList<>());
                radarsByTypesMap.put(radarTypeEntity.getId(), radarsByType);
            }

            // For example, valid type ids 1 and 2 with radars of types 1, 3 and 1 give type 1 two
            // radars and type 2 none, and the type-3 radar is dropped.
            for (JsonElement jsonElement : radarsList) {
                RadarRaw radarRaw = gson.fromJson(jsonElement, RadarRaw.class);
                RadarEntity radarEntity = radarRawRadarEntityMapper.map(radarRaw);

                // filter out invalid radar types(un-implemented)
                if(radarsByTypesMap.get(radarEntity.getType()) != null)
                    radarsByTypesMap.get(radarEntity.getType()).getRadarEntities().add(radarEntity);
            }

            return new ArrayList<>(radarsByTypesMap.values());
        }

        return null;
    }
}
