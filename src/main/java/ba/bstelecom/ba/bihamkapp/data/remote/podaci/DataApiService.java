/*
 * Retrofit interface declaring the data API's GET endpoints, each returning an RxJava Single that
 * emits one list once the call completes. Several paths are reused with different element types,
 * so the shape of each result depends on the Gson deserializers registered for those list types.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci;

import ba.bstelecom.ba.bihamkapp.data.model.BihamkLocationsByCityEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarsByCantonEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarsByTypesEntity;
import ba.bstelecom.ba.bihamkapp.data.model.StanjeNaCestamaByCategoryEntity;
import ba.bstelecom.ba.bihamkapp.data.model.ZakoniByCategoryEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.model.RadarRaw;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.model.StanjeNaCestamaRaw;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;

public interface DataApiService {
    @GET("spi/radars")
    Single<List<RadarRaw>> getRadars();

    @GET("spi/radars-by-canton")
    Single<List<RadarsByCantonEntity>> getRadarsByCantons();

    /**
     * Same path as getRadars, but the response is grouped by type when
     * DataApiRadarsByTypesDeserializer is registered for this list type.
     */
    @GET("spi/radars")
    Single<List<RadarsByTypesEntity>> getRadarsByType();

    @GET("spi/road-info")
    Single<List<StanjeNaCestamaRaw>> getStanjeNaCestama();

    @GET("spi/road-info")
    Single<List<StanjeNaCestamaByCategoryEntity>> getStanjeNaCestamaByCategory();

    @GET("locations/list?category_id=22")
    Single<List<BihamkLocationsByCityEntity>> getBihamkLocationsByCities();

    @GET("file?category_id=29")
    Single<List<ZakoniByCategoryEntity>> getZakoniByCategories();
}
