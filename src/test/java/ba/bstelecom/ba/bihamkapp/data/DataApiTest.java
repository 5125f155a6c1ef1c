/*
 * Builds the data API's Gson by hand from DataApiModule's static providers and five grouping
 * deserializers. Each test feeds it JSON written with single quotes and maps the resulting
 * entities with the domain mappers, then checks the grouping, the filtering of unknown or empty
 * groups, and the conversion of local times. Radars are grouped by type and by canton, club
 * locations by city and laws by category. The older PodaciService Gson reads the same radar JSON.
 * The last test starts the stub server and makes one call through each of the two Retrofit
 * clients.
 */
package ba.bstelecom.ba.bihamkapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import ba.bstelecom.ba.bihamkapp.api_izbrisati.services.bihamk_podaci.PodaciService;
import ba.bstelecom.ba.bihamkapp.api_izbrisati.services.bihamk_podaci.data.Radar;
import ba.bstelecom.ba.bihamkapp.data.mapper.RadarRawRadarEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.mapper.StanjeRawStanjeEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.model.BihamkLocationsByCityEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarsByCantonEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarsByTypesEntity;
import ba.bstelecom.ba.bihamkapp.data.model.ZakoniByCategoryEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiBihamkLocationsByCitiesDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiRadarsByCantonDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiRadarsByTypesDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiStanjeNaCestamaByCategoryDeserializer;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.deserializer.DataApiZakonByCategoryDeserializer;
import ba.bstelecom.ba.bihamkapp.di.module.DataApiModule;
import ba.bstelecom.ba.bihamkapp.di.module.NetworkModule;
import ba.bstelecom.ba.bihamkapp.domain.mapper.BihamkLocationMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.BihamkLocationsByCityMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.CantonMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.CityMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarTypeMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarsByCantonMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.RadarsByTypeMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.ZakonCategoryMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.ZakonMapper;
import ba.bstelecom.ba.bihamkapp.domain.mapper.ZakoniByCategoryMapper;
import ba.bstelecom.ba.bihamkapp.domain.model.BihamkLocationsByCity;
import ba.bstelecom.ba.bihamkapp.domain.model.RadarsByCanton;
import ba.bstelecom.ba.bihamkapp.domain.model.RadarsByType;
import ba.bstelecom.ba.bihamkapp.domain.model.ZakoniByCategory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.StubServer;

/**
 * The data API's answers read by its Gson (as DataApiModule builds it) and mapped to the domain:
 * times in Europe/Sarajevo, radars by valid type and by canton, club locations by city, laws by
 * category; the radar alert service's older client; and both clients reaching the server with the
 * API token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataApiTest {
    /**
     * Built in setUp after the zone rules are loaded; every test except the older client's uses
     * it.
     */
    private Gson gson;
    /** The older client's Gson, as BihamkApp builds it. */
    private final Gson podaciGson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new PodaciService.PodaciDateDeserializer())
            .registerTypeAdapter(Radar.class, new PodaciService.RadarDeserializer())
            .create();

    @Before
    public void setUp() {
        // ThreeTen's time zone rules must be loaded before the Sarajevo ZoneId is provided, or the
        // zone cannot be resolved.
        AndroidThreeTen.init(RuntimeEnvironment.getApplication());
        // One builder, already carrying the location deserializer, backs two Gsons: the base one
        // made next, and the final one, which adds the five grouping deserializers.
        GsonBuilder builder = DataApiModule.provideBaseDataApiGsonBuilder(
                DataApiModule.provideDataApiLocationDeserializer());
        // The grouping deserializers are handed this base Gson to read the single radars,
        // locations and laws inside each group.
        Gson base = DataApiModule.provideBaseDataApiGson(builder);
        ZoneId sarajevo = DataApiModule.provideDataApiZoneId();
        // Both radar deserializers share this mapper, so radar validity strings are read as
        // Sarajevo local times.
        RadarRawRadarEntityMapper radarMapper = new RadarRawRadarEntityMapper(sarajevo);
        gson = DataApiModule.provideDataApiGson(builder,
                new DataApiRadarsByCantonDeserializer(base, radarMapper),
                new DataApiRadarsByTypesDeserializer(base, radarMapper),
                new DataApiStanjeNaCestamaByCategoryDeserializer(base, new StanjeRawStanjeEntityMapper(sarajevo)),
                new DataApiBihamkLocationsByCitiesDeserializer(base),
                new DataApiZakonByCategoryDeserializer(base));
    }

    /** The JSON with ' for ". */
    private static String json(String text) {
        // Single quotes keep the Java literals readable. None of the test values contains an
        // apostrophe, which would also turn into a double quote.
        return text.replace('\'', '"');
    }

    private static String radar(int id, int type, String validFrom, String validTo) {
        // Every radar has the same coordinates and empty text and updated_at; only the id, the
        // type, the title and the validity strings change.
        return "{'id':" + id + ",'coordinates':'43.85,18.41','type':" + type + ",'category_id':1,"
                + "'category_name':'Radari','title':'Radar " + id + "','road':'M17','text':'','updated_at':'',"
                + "'valid_from':'" + validFrom + "','valid_to':'" + validTo + "'}";
    }

    /**
     * The TypeToken keeps the list's element type, which Gson needs to pick the adapter for the
     * list.
     */
    private <T> List<T> read(Gson gson, String text, TypeToken<List<T>> type) {
        return gson.fromJson(json(text), type.getType());
    }

    @Test
    public void radarsByValidTypeWithSarajevoTimes() {
        // Radars 1 and 2 have type 1, radar 3 has type 2 and radar 4 has type 7; empty validity
        // strings give no time.
        List<RadarsByTypesEntity> entities = read(gson, "[" + radar(1, 1, "2020-01-15 08:00:00", "2020-07-01 12:00:00")
                + "," + radar(2, 1, "", "") + "," + radar(3, 2, "", "") + "," + radar(4, 7, "", "") + "]",
                new TypeToken<List<RadarsByTypesEntity>>() {});
        // mapAndFilterMappedNulls drops entities that map to null, which is how type 7 leaves no
        // group behind.
        List<RadarsByType> groups = new RadarsByTypeMapper(new RadarMapper(), new RadarTypeMapper())
                .mapAndFilterMappedNulls(entities);

        // A TreeMap orders the groups by type id, so the string comparison below does not depend
        // on the order the groups come in.
        Map<Integer, String> byType = new TreeMap<>();
        ba.bstelecom.ba.bihamkapp.domain.model.Radar first = null;
        for (RadarsByType group : groups) {
            byType.put(group.getRadarType().getId(), group.getRadarType().getName() + ":" + group.getRadars().size());
            for (ba.bstelecom.ba.bihamkapp.domain.model.Radar radar : group.getRadars()) {
                if (radar.getId() == 1) first = radar;
            }
        }
        // Type 1 holds two radars and type 2 holds one, and the type names come from the type
        // mapper, not from the JSON's category_name.
        assertEquals("{1=Stacionarni radari:2, 2=Najavljeni radari:1}", byType.toString());
        // Winter is UTC+1, summer UTC+2.
        assertEquals(Instant.parse("2020-01-15T07:00:00Z"), first.getValidFrom().toInstant());
        // Worked numbers: the winter 08:00 is 07:00 UTC, and the summer 12:00 minus two hours is
        // 10:00 UTC.
        assertEquals(Instant.parse("2020-07-01T10:00:00Z"), first.getValidTo().toInstant());
        // An empty updated_at maps to null, not to an error.
        assertNull(first.getUpdatedAt());
    }

    @Test
    public void radarsByCanton() {
        // Canton 9 gets radars 1 and 2, canton 1 gets none, and the radar under key 5 has no
        // matching canton.
        List<RadarsByCantonEntity> entities = read(gson, "{'cantons':[{'id':9,'name':'Kanton Sarajevo'},"
                + "{'id':1,'name':'Unsko-sanski'}],'radars':{'9':[" + radar(1, 1, "", "") + "," + radar(2, 2, "", "")
                + "],'5':[" + radar(3, 1, "", "") + "]}}", new TypeToken<List<RadarsByCantonEntity>>() {});
        List<RadarsByCanton> cantons = new RadarsByCantonMapper(new CantonMapper(), new RadarMapper())
                .mapAndFilterMappedNulls(entities);

        List<String> seen = new ArrayList<>();
        for (RadarsByCanton canton : cantons) seen.add(canton.getCanton().getName() + ":" + canton.getRadars().size());
        // Cantons keep the order of the cantons list; one without radars still shows up with 0,
        // and the radar under the unlisted key 5 is dropped.
        assertEquals("[Kanton Sarajevo:2, Unsko-sanski:0]", seen.toString());
    }

    @Test
    public void clubLocationsByCity() {
        // Location 3 has empty coordinates, and location 4 has city id 0 and no city name.
        List<BihamkLocationsByCityEntity> entities = read(gson, "["
                + "{'id':1,'coordinates':'43.85,18.41','title':'Sarajevo 1','address':'A 1','city_id':5,'city':'Sarajevo'},"
                + "{'id':2,'coordinates':'44.77,17.19','title':'Banja Luka','city_id':2,'city':'Banja Luka'},"
                + "{'id':3,'coordinates':'','title':'Sarajevo 2','city_id':5,'city':'Sarajevo'},"
                + "{'id':4,'coordinates':'43.34,17.81','title':'No city','city_id':0,'city':''}]",
                new TypeToken<List<BihamkLocationsByCityEntity>>() {});
        List<BihamkLocationsByCity> cities = new BihamkLocationsByCityMapper(new CityMapper(), new BihamkLocationMapper())
                .mapAndFilterMappedNulls(entities);

        // Four locations make only two cities because the one with city id 0 gets no group.
        assertEquals(2, cities.size());
        // Sarajevo comes first because its location is the first in the list.
        BihamkLocationsByCity sarajevo = cities.get(0);
        assertEquals(5, sarajevo.getCity().getId());
        assertEquals("Sarajevo", sarajevo.getCity().getName());
        assertEquals(2, sarajevo.getLocations().size());
        // Each location keeps its address and carries its city's name.
        assertEquals("A 1", sarajevo.getLocations().get(0).getAddress());
        assertEquals("Sarajevo", sarajevo.getLocations().get(0).getCityName());
        assertEquals(18.41, sarajevo.getLocations().get(0).getLocation().getLongitude(), 1e-9);
        // Empty coordinates give a null Location, yet the location stays in its city.
        assertNull(sarajevo.getLocations().get(1).getLocation());
        assertEquals("Banja Luka", cities.get(1).getCity().getName());
    }

    @Test
    public void lawsByCategory() {
        // Item 2 points at category 99, which is not in the categories list.
        List<ZakoniByCategoryEntity> entities = read(gson, "{'categories':[{'id':30,'name':'Zakoni'},"
                + "{'id':31,'name':'Pravilnici'}],'items':["
                + "{'id':1,'category_id':30,'category_name':'Zakoni','title':'ZOBS','url':'http://auto-club.example/z'},"
                + "{'id':2,'category_id':99,'category_name':'Ostalo','title':'Lost','url':'x'}]}",
                new TypeToken<List<ZakoniByCategoryEntity>>() {});
        List<ZakoniByCategory> categories = new ZakoniByCategoryMapper(new ZakonCategoryMapper(), new ZakonMapper())
                .mapAndFilterMappedNulls(entities);

        // A TreeMap sorts by category name, so the string comparison does not depend on the order
        // the categories come in.
        Map<String, String> byName = new TreeMap<>();
        for (ZakoniByCategory category : categories) {
            StringBuilder laws = new StringBuilder();
            for (ba.bstelecom.ba.bihamkapp.domain.model.Zakon zakon : category.getZakoni()) {
                laws.append(zakon.getTitle()).append('|').append(zakon.getUrl());
            }
            byName.put(category.getCategory().getName(), laws.toString());
        }
        // Pravilnici stays in the result even though it has no laws, while the item in unlisted
        // category 99 is dropped.
        assertEquals("{Pravilnici=, Zakoni=ZOBS|http://auto-club.example/z}", byName.toString());
    }

    @Test
    public void legacyRadarsWithSarajevoDates() {
        // Radar 2 has its coordinates emptied and only a valid_to; radar 1 has only a valid_from.
        List<Radar> radars = read(podaciGson, "[" + radar(1, 1, "2020-07-01 12:00:00", "") + ","
                + radar(2, 2, "", "2020-01-15 08:00:00").replace("43.85,18.41", "") + "]",
                new TypeToken<List<Radar>>() {});

        assertEquals(1, radars.get(0).getId());
        assertEquals("Radar 1", radars.get(0).getDescription());
        assertEquals(18.41, radars.get(0).getLocation().getLongitude(), 1e-9);
        // The older client also reads validity as Sarajevo local time: the summer 12:00 becomes
        // 10:00 UTC in epoch milliseconds.
        assertEquals(Instant.parse("2020-07-01T10:00:00Z").toEpochMilli(), radars.get(0).getValidFrom().getTime());
        // An empty validity string reads as null.
        assertNull(radars.get(0).getValidTo());
        // Empty coordinates give no location here too.
        assertNull(radars.get(1).getLocation());
        // The winter 08:00 becomes 07:00 UTC, one hour off instead of two.
        assertEquals(Instant.parse("2020-01-15T07:00:00Z").toEpochMilli(), radars.get(1).getValidTo().getTime());
    }

    @Test
    public void bothClientsReachTheServerWithTheApiToken() throws IOException {
        // This test is the only one here that needs the server, so it starts the server itself.
        StubServer.start();
        // The data API client adds the module's interceptor and logging to a fresh OkHttpClient.
        OkHttpClient client = DataApiModule.provideDataApiOkHttpClient(new OkHttpClient(),
                DataApiModule.provideDataApiInterceptor(), NetworkModule.provideHttpLoggingInterceptor());
        DataApiService dataApi = DataApiModule.provideDataApiService(
                DataApiModule.provideDataApiRetrofit(client, gson));
        // The canton request returns three items, read through the Gson built in setUp.
        assertEquals(3, dataApi.getRadarsByCantons().blockingGet().size());

        // The older client is a plain Retrofit with its own interceptor and podaciGson, wired here
        // as the app does rather than through the module.
        PodaciService podaci = new Retrofit.Builder()
                .baseUrl("http://service.example/api/v1/spi/")
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new PodaciService.BihamkPodaciServiceInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create(podaciGson))
                .build().create(PodaciService.class);
        // The radar request returns four radars in its body.
        assertEquals(4, podaci.getRadars().execute().body().size());
    }
}
