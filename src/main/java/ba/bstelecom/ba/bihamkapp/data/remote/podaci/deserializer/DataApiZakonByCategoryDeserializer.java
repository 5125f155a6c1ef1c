/*
 * Groups laws by category from a JSON object holding a categories array and an items array. Each
 * category is parsed with the injected Gson and given an empty bucket keyed by its id. Each item
 * is then parsed into ZakonEntity and appended to the bucket for its category id. Here the valid
 * categories come from the response itself, so a category with no items still appears and items
 * naming an unknown category are dropped.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer;

import ba.bstelecom.ba.bihamkapp.data.model.ZakonCategoryEntity;
import ba.bstelecom.ba.bihamkapp.data.model.ZakonEntity;
import ba.bstelecom.ba.bihamkapp.data.model.ZakoniByCategoryEntity;
import ba.bstelecom.ba.bihamkapp.di.qualifiers.BaseDataApiGson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DataApiZakonByCategoryDeserializer implements JsonDeserializer<List<ZakoniByCategoryEntity>>{
    private Gson gson;

    @Inject
    public DataApiZakonByCategoryDeserializer(@BaseDataApiGson Gson gson) {
        this.gson = gson;
    }

    @Override
    public List<ZakoniByCategoryEntity> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        if(jsonObject != null){
            // If the categories or items key is missing, get returns null and the following
            // getAsJsonArray call throws.
            JsonArray zakonCategoryJsonArray = jsonObject.get("categories").getAsJsonArray();
            JsonArray zakonJsonArray = jsonObject.get("items").getAsJsonArray();

            Map<Integer, ZakoniByCategoryEntity> zakoniByCategoryMap = new HashMap<>();

            for(JsonElement zakonCategoryElement : zakonCategoryJsonArray){
                ZakonCategoryEntity zakonCategory = gson.fromJson(zakonCategoryElement, ZakonCategoryEntity.class);

                ZakoniByCategoryEntity zakoniByCategoryEntity = new ZakoniByCategoryEntity(zakonCategory, new ArrayList<>());
                // A repeated category id replaces the earlier bucket, so only the last category
                // object with that id is kept.
                zakoniByCategoryMap.put(zakonCategory.getId(), zakoniByCategoryEntity);
            }

            for(JsonElement zakonElement : zakonJsonArray){
                ZakonEntity zakonEntity = gson.fromJson(zakonElement, ZakonEntity.class);

                // filter out by invalid categories(un-implemented)
                if(zakoniByCategoryMap.get(zakonEntity.getCategoryId()) != null)
                    zakoniByCategoryMap.get(zakonEntity.getCategoryId()).getZakoni().add(zakonEntity);
            }

            return new ArrayList<>(zakoniByCategoryMap.values());
        }

        return null;
    }
}
