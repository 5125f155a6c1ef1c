/*
 * Reads radar data from DataApiService as Singles, each subscribed on RxJava's io scheduler. The
 * flat radar list is passed through RadarRawRadarEntityMapper before it reaches subscribers. The
 * lists grouped by canton and by type are returned exactly as the service delivers them.
 */
package ba.bstelecom.ba.bihamkapp.data;

import ba.bstelecom.ba.bihamkapp.data.mapper.RadarRawRadarEntityMapper;
import ba.bstelecom.ba.bihamkapp.data.model.RadarEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarsByCantonEntity;
import ba.bstelecom.ba.bihamkapp.data.model.RadarsByTypesEntity;
import ba.bstelecom.ba.bihamkapp.data.remote.podaci.DataApiService;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RadarsRepository {
    private DataApiService dataApiService;
    private RadarRawRadarEntityMapper mapper;

    @Inject
    public RadarsRepository(DataApiService dataApiService, RadarRawRadarEntityMapper mapper) {
        this.dataApiService = dataApiService;
        this.mapper = mapper;
    }

    public Single<List<RadarEntity>> fetchRadars() {
        // The mapper is applied to the service's raw list. Although subscribeOn comes after map,
        // it still moves the subscription of the whole chain, including the request, onto the io
        // scheduler.
        return this.dataApiService.getRadars()
                .map(mapper::mapAndFilterMappedNulls)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<RadarsByCantonEntity>> fetchRadarsByCanton() {
        return this.dataApiService.getRadarsByCantons()
                .subscribeOn(Schedulers.io());
    }

    public Single<List<RadarsByTypesEntity>> fetchRadarsByType(){
        // No mapper step here; the service's typed list is passed through unchanged.
        return this.dataApiService.getRadarsByType()
                .subscribeOn(Schedulers.io());
    }
}
