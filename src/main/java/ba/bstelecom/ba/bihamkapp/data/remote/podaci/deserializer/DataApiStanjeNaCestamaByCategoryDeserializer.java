/*
 * Groups a flat JSON array of road-condition reports by category. A bucket is prepared for each
 * category returned by StanjeNaCestamaCategoryEntity.getAllValidTypes, keyed by category id, so
 * every valid category is present even when empty. Each element is parsed into StanjeNaCestamaRaw
 * with the injected Gson, converted by StanjeRawStanjeEntityMapper and appended to the bucket for
 * its category id. Reports in other categories are left out.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import ba.bstelecom.ba.bihamkapp.data.mapper.StanjeRawStanjeEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaByCategoryEntity;
import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaCategoryEntity;
import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.model.StanjeNaCestamaRaw;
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

public class DataApiStanjeNaCestamaByCategoryDeserializer implements JsonDeserializer<List<StanjeNaCestamaByCategoryEntity>> {
    private Gson gson;
    private StanjeRawStanjeEntityMapper stanjeRawStanjeEntityMapper;

    @Inject
    public DataApiStanjeNaCestamaByCategoryDeserializer(@BaseDataApiGson Gson gson, StanjeRawStanjeEntityMapper stanjeRawStanjeEntityMapper) {
        this.gson = gson;
        this.stanjeRawStanjeEntityMapper = stanjeRawStanjeEntityMapper;
    }

    @Override
    public List<StanjeNaCestamaByCategoryEntity> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray radarsList = json.getAsJsonArray();

        if(radarsList != null){
            // The order of the returned categories follows HashMap iteration, not the order of
            // getAllValidTypes.
            Map<Integer, StanjeNaCestamaByCategoryEntity> stanjaByCategoryMap = new HashMap<>();

            for(StanjeNaCestamaCategoryEntity stanjeCategoryEntity : StanjeNaCestamaCategoryEntity.getAllValidTypes()){
                StanjeNaCestamaByCategoryEntity stanjaByCategory = new StanjeNaCestamaByCategoryEntity(stanjeCategoryEntity, new ArrayList<>());
                stanjaByCategoryMap.put(stanjeCategoryEntity.getId(), stanjaByCategory);
            }

            // Reports keep their array order inside each bucket. For example, A (category 2), B
            // (category 9) and C (category 2) give category 2 the list [A, C], and B is dropped
            // when 9 is not a valid category.
            for (JsonElement jsonElement : radarsList) {
                StanjeNaCestamaRaw stanjeNaCestamaRaw = gson.fromJson(jsonElement, StanjeNaCestamaRaw.class);

                StanjeNaCestamaEntity stanjeNaCestamaEntity = stanjeRawStanjeEntityMapper.map(stanjeNaCestamaRaw);

                // filter out by invalid categories(un-implemented)
                if(stanjaByCategoryMap.get(stanjeNaCestamaEntity.getCategoryId()) != null)
                    stanjaByCategoryMap.get(stanjeNaCestamaEntity.getCategoryId()).getStanja().add(stanjeNaCestamaEntity);
            }

            // The result is a copy of the bucket values, so callers get a list separate from the
            // map.
            return new ArrayList<>(stanjaByCategoryMap.values());
        }

        return null;
    }
}
